// Stand-in for BackgroundLibrary's com.noober.background.view.BLImageView (com.noober.background:core, not on
// Maven Central). The real view is an AppCompatImageView that can also build its background from bl_* layout
// attributes; the layouts here use none of them, so this is the plain image view.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BLImageView extends AppCompatImageView {

    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
