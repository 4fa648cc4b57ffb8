/*
 * Declares the setters and getters through which a layout exposes its shadow, border, divider,
 * radius and ratio settings. Each method here matches a ShadowHelper method of the same signature,
 * so an implementing view can forward every call to a helper.
 */
package shadow;

/** The shadow, border, divider, radius and ratio setters a shadow-drawing layout exposes. */
public interface ShadowView {

    void setDividerInsets(int top, int bottom, int left, int right);

    /**
     * ShadowHelper stores only outerColor.
     */
    void setShadowColor(int outerNormalColor, int outerFocusColor, int outerPressColor, int outerColor);

    void setTopDividerColor(int normal, int focus, int disable, int color);

    void setLeftDividerColor(int normal, int focus, int disable, int color);

    void setBottomDividerColor(int normal, int focus, int disable, int color);

    void setRightDividerColor(int normal, int focus, int disable, int color);

    /**
     * Holds one of ShadowHelper's HIDE_RADIUS_SIDE constants.
     */
    int getHideRadiusSide();

    void setHideRadiusSide(int hideRadiusSide);

    int getRadius();

    void setRadius(int radius);

    float getShadowAlpha();

    void setShadowAlpha(float shadowAlpha);

    int getShadowElevation();

    void setShadowElevation(int shadowElevation);

    void setShadowOffset(int offsetX, int offsetY);

    /**
     * ShadowHelper turns only the normal blur into the shadow elevation.
     */
    void setShadowBlur(int shadowBlurNormal, int shadowBlurFocus, float shadowBlurDisabled);

    /**
     * ShadowHelper uses only defaultRadius, as the corner radius.
     */
    void setShadowRadius(int defaultRadius, int focusedRadius, int disabledRadius, float pressedRadius);

    void updateShadow();

    /**
     * The ratio is a percent of the other side, with 0 meaning none; the result says whether it
     * changed.
     */
    boolean setWidthRatio(int ratio);

    boolean setHeightRatio(int ratio);

    /**
     * The last argument is the border colour, not an inset.
     */
    void setBorderInset(int leftInset, int topInset, int rightInset, int borderColor);

    void setShadowBorderColor(int normal, int focus, int disable, int color);

    void setBorderColor(int borderColor);

    void setBorderWidth(int borderWidth);

    void setTopDividerAlpha(int alpha);

    void setBottomDividerAlpha(int alpha);

    void setLeftDividerAlpha(int alpha);

    void setRightDividerAlpha(int alpha);

    void setOutlineExcludePadding(boolean outlineExcludePadding);

    /**
     * In ShadowHelper this defaults to true, which hides the border from API 21 on.
     */
    void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL);

    void setOutlineInsets(int outlineInsetLeft, int outlineInsetTop, int outlineInsetRight, int outlineInsetBottom);
}
