/*
 * Declares a view-backed drawing surface: implementers expose their View and report Surface
 * availability, size changes and destruction to a listener set through setListener.
 */
package com.peldanex.app.views.video.widget;

import android.view.Surface;
import android.view.View;

/**
 * VideoSurface:视图表层类
 */

public interface VideoSurface {
    interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceSizeChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    View getView();

    void setListener(SurfaceListener listener);
}
