/*
 * Abstracts a view-backed panel, giving access to its View, its bounds and size, its background
 * drawable, and its visible and enabled state.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface PanelHost {
    View getView();

    void setBounds(int left, int top, int right, int bottom);

    void setSize(int width, int height);

    void setBackground(Drawable background);

    Drawable getBackground();

    boolean isVisible();

    boolean isEnabled();
}
