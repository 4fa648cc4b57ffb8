// Stand-in for BackgroundLibrary's com.noober.background.drawable.DrawableCreator (not served by Maven Central):
// the Builder makes a GradientDrawable with the given corners, fill and stroke.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private float[] radii;
        private Integer solidColor;
        private int strokeColor;
        private float strokeWidth;

        public Builder setCornersRadius(float radius) {
            radii = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
            return this;
        }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            radii = new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        /**
         * Builds only a rectangle with corners, fill and stroke, while the library's Builder also
         * offers gradients, state colors and ripple.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (radii != null) drawable.setCornerRadii(radii);
            if (solidColor != null) drawable.setColor(solidColor);
            if (strokeWidth > 0) drawable.setStroke(Math.round(strokeWidth), strokeColor);
            return drawable;
        }
    }
}
