/*
 * Stores the shadow, outline, border, divider and size-ratio settings of an owning view and
 * applies them. Shadow and outline settings go straight to the owner through updateShadow, which
 * sets its elevation, shadow colour, outline provider and clipping. Border and divider settings
 * are only stored; they appear when the owner calls drawBorder and drawShadow while drawing and
 * next redraws. setWidthRatio and setHeightRatio report whether a value changed, and getFixedWidth
 * and getFixedHeight turn a ratio into an exact measure spec based on the owner's other measured
 * side.
 */
package shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Keeps the shadow, border, divider, radius and ratio state of a {@link ShadowView} and draws it.
 * The shadow itself is the platform one (elevation over a rounded outline); the border and the
 * dividers are painted over the owner's children.
 */
public class ShadowHelper {

    /**
     * Choose which side keeps square corners; NONE leaves all four corners rounded.
     */
    public static final int HIDE_RADIUS_SIDE_NONE = 0;
    public static final int HIDE_RADIUS_SIDE_TOP = 1;
    public static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    public static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    public static final int HIDE_RADIUS_SIDE_LEFT = 4;

    private final View owner;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * Reused by every drawBorder call.
     */
    private final RectF rect = new RectF();

    private int radius;
    private int hideRadiusSide = HIDE_RADIUS_SIDE_NONE;
    private int shadowElevation;
    /**
     * 1 is a fully opaque shadow; 0 removes elevation in updateShadow.
     */
    private float shadowAlpha = 1f;
    private int shadowColor = Color.BLACK;
    private int shadowOffsetX;
    private int shadowOffsetY;

    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private int borderInsetLeft;
    private int borderInsetTop;
    private int borderInsetRight;
    /**
     * While true, the border is drawn only below API 21.
     */
    private boolean showBorderOnlyBeforeL = true;

    private boolean outlineExcludePadding;
    private int outlineInsetLeft;
    private int outlineInsetTop;
    private int outlineInsetRight;
    private int outlineInsetBottom;

    // top, bottom, left, right
    private final int[] dividerColor = new int[4];
    /**
     * 255 keeps a divider colour's own alpha unchanged, as drawDivider shows.
     */
    private final int[] dividerAlpha = {255, 255, 255, 255};
    private int dividerInsetTop;
    private int dividerInsetBottom;
    private int dividerInsetLeft;
    private int dividerInsetRight;

    /**
     * Percent of the other measured side; 0 or less means no ratio.
     */
    private int widthRatio;
    private int heightRatio;

    public ShadowHelper(Context context, AttributeSet attrs, int defStyleAttr, View owner) {
        this.owner = owner;
        borderPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStyle(Paint.Style.FILL);
        // Makes the owner's draw pass run even when it has no background.
        owner.setWillNotDraw(false);
    }

    // ---- shadow ----

    public void setShadowElevation(int shadowElevation) {
        // An equal value returns early and skips rebuilding the outline.
        if (this.shadowElevation == shadowElevation) return;
        this.shadowElevation = shadowElevation;
        updateShadow();
    }

    public int getShadowElevation() {
        return shadowElevation;
    }

    public void setShadowAlpha(float shadowAlpha) {
        if (this.shadowAlpha == shadowAlpha) return;
        this.shadowAlpha = shadowAlpha;
        updateShadow();
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public void setShadowColor(int normal, int focus, int press, int color) {
        // Only the last colour is stored; the normal, focus and press colours are not read.
        shadowColor = color;
        updateShadow();
    }

    public void setShadowOffset(int offsetX, int offsetY) {
        shadowOffsetX = offsetX;
        shadowOffsetY = offsetY;
        updateShadow();
    }

    /** The platform shadow's blur follows the elevation, so the normal blur becomes the elevation. */
    public void setShadowBlur(int shadowBlurNormal, int shadowBlurFocus, float shadowBlurDisabled) {
        // Only the normal blur is used; the focus and disabled values are not read.
        setShadowElevation(shadowBlurNormal);
    }

    /** The shadow follows the outline, so the default radius becomes the corner radius. */
    public void setShadowRadius(int defaultRadius, int focusedRadius, int disabledRadius, float pressedRadius) {
        setRadius(defaultRadius);
    }

    public void setRadius(int radius) {
        if (this.radius == radius) return;
        this.radius = radius;
        updateShadow();
    }

    public int getRadius() {
        return radius;
    }

    public void setHideRadiusSide(int hideRadiusSide) {
        if (this.hideRadiusSide == hideRadiusSide) return;
        this.hideRadiusSide = hideRadiusSide;
        updateShadow();
    }

    public int getHideRadiusSide() {
        return hideRadiusSide;
    }

    public void setOutlineExcludePadding(boolean outlineExcludePadding) {
        this.outlineExcludePadding = outlineExcludePadding;
        updateShadow();
    }

    public void setOutlineInsets(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        outlineInsetLeft = insetLeft;
        outlineInsetTop = insetTop;
        outlineInsetRight = insetRight;
        outlineInsetBottom = insetBottom;
        updateShadow();
    }

    /** Applies elevation, shadow colour and the rounded outline to the owner. */
    public void updateShadow() {
        // A zero elevation or zero alpha gives elevation 0, so no shadow is cast. The outline is
        // still set, because clipping uses it.
        boolean hasShadow = shadowElevation > 0 && shadowAlpha > 0f;
        owner.setElevation(hasShadow ? shadowElevation : 0f);
        // Spot and ambient shadow colours exist only from API 28, so older devices keep the
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            owner.setOutlineSpotShadowColor(shadowColor);
            owner.setOutlineAmbientShadowColor(shadowColor);
        }
        // The provider reads the fields each time the outline is queried, so later changes show
        // after the next invalidateOutline.
        owner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A clipping outline must stay on the view, so it is only shifted when not clipping.
                int dx = radius > 0 ? 0 : shadowOffsetX;
                int dy = radius > 0 ? 0 : shadowOffsetY;
                // Example: a 100x100 view with no insets or padding, radius 0 and offset (4, 6)
                // gives the rectangle (4, 6)–(104, 106).
                int left = outlineInsetLeft + dx;
                int top = outlineInsetTop + dy;
                int right = view.getWidth() - outlineInsetRight + dx;
                int bottom = view.getHeight() - outlineInsetBottom + dy;
                // Padding is taken off after the insets, so the outline shrinks by both.
                if (outlineExcludePadding) {
                    left += view.getPaddingLeft();
                    top += view.getPaddingTop();
                    right -= view.getPaddingRight();
                    bottom -= view.getPaddingBottom();
                }
                // The hidden side's corners are pushed out of the view, so they stay square.
                switch (hideRadiusSide) {
                    // Example: with radius 16, top becomes -16, so both top corners fall above the
                    // view and the visible top edge is straight.
                    case HIDE_RADIUS_SIDE_TOP: top -= radius; break;
                    case HIDE_RADIUS_SIDE_RIGHT: right += radius; break;
                    case HIDE_RADIUS_SIDE_BOTTOM: bottom += radius; break;
                    case HIDE_RADIUS_SIDE_LEFT: left -= radius; break;
                    default: break;
                }
                outline.setRoundRect(left, top, right, bottom, radius);
                // Outline alpha scales how dark the platform shadow is.
                outline.setAlpha(shadowAlpha);
            }
        });
        // Children are clipped to the rounded outline only when there is a radius.
        owner.setClipToOutline(radius > 0);
        // Makes the platform query getOutline again with the current fields.
        owner.invalidateOutline();
    }

    // ---- border ----

    public void setBorderColor(int borderColor) {
        // Border setters only store values; the owner must redraw for them to show.
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * The fourth argument replaces the border colour; there is no bottom inset.
     */
    public void setBorderInset(int leftInset, int topInset, int rightInset, int borderColor) {
        borderInsetLeft = leftInset;
        borderInsetTop = topInset;
        borderInsetRight = rightInset;
        this.borderColor = borderColor;
    }

    /**
     * Only the last colour is stored.
     */
    public void setShadowBorderColor(int normal, int focus, int disable, int color) {
        borderColor = color;
    }

    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        this.showBorderOnlyBeforeL = showBorderOnlyBeforeL;
    }

    public void drawBorder(Canvas canvas) {
        // A zero-width or fully transparent border draws nothing.
        if (borderWidth <= 0 || Color.alpha(borderColor) == 0) return;
        if (showBorderOnlyBeforeL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) return;
        // The stroke is centred on the rectangle's edge, so it is moved in by half its width.
        // Example: width 4 moves it in by 2, keeping the whole stroke inside the view. The bottom
        // edge has no inset.
        float half = borderWidth / 2f;
        rect.set(borderInsetLeft + half, borderInsetTop + half,
                owner.getWidth() - borderInsetRight - half, owner.getHeight() - half);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // The corner radius shrinks by the same half width, and never below 0. Example: radius 16
        // with border width 4 gives 14.
        float r = Math.max(0f, radius - half);
        canvas.drawRoundRect(rect, r, r, borderPaint);
    }

    // ---- dividers ----

    public void setTopDividerColor(int normal, int focus, int disable, int color) {
        dividerColor[0] = color;
    }

    public void setBottomDividerColor(int normal, int focus, int disable, int color) {
        dividerColor[1] = color;
    }

    public void setLeftDividerColor(int normal, int focus, int disable, int color) {
        dividerColor[2] = color;
    }

    public void setRightDividerColor(int normal, int focus, int disable, int color) {
        dividerColor[3] = color;
    }

    public void setTopDividerAlpha(int alpha) {
        dividerAlpha[0] = alpha;
    }

    public void setBottomDividerAlpha(int alpha) {
        dividerAlpha[1] = alpha;
    }

    public void setLeftDividerAlpha(int alpha) {
        dividerAlpha[2] = alpha;
    }

    public void setRightDividerAlpha(int alpha) {
        dividerAlpha[3] = alpha;
    }

    public void setDividerInsets(int top, int bottom, int left, int right) {
        dividerInsetTop = top;
        dividerInsetBottom = bottom;
        dividerInsetLeft = left;
        dividerInsetRight = right;
    }

    /** Draws the one-pixel dividers on the sides that have a colour; the shadow is the outline's. */
    public void drawShadow(Canvas canvas, int width, int height) {
        // A colour of 0 leaves that side without a divider.
        if (dividerColor[0] != 0) {
            // Top divider: the first pixel row, spanning from the left inset to the right inset.
            drawDivider(canvas, 0, dividerInsetLeft, 0, width - dividerInsetRight, 1);
        }
        if (dividerColor[1] != 0) {
            drawDivider(canvas, 1, dividerInsetLeft, height - 1, width - dividerInsetRight, height);
        }
        if (dividerColor[2] != 0) {
            // Side dividers are one pixel column wide and use the top and bottom insets.
            drawDivider(canvas, 2, 0, dividerInsetTop, 1, height - dividerInsetBottom);
        }
        if (dividerColor[3] != 0) {
            drawDivider(canvas, 3, width - 1, dividerInsetTop, width, height - dividerInsetBottom);
        }
    }

    private void drawDivider(Canvas canvas, int side, float left, float top, float right, float bottom) {
        dividerPaint.setColor(dividerColor[side]);
        // The colour's alpha is scaled by the side's alpha out of 255. Example: colour alpha 200
        // with side alpha 128 gives 200*128/255 = 100 after integer division.
        dividerPaint.setAlpha(Color.alpha(dividerColor[side]) * dividerAlpha[side] / 255);
        canvas.drawRect(left, top, right, bottom, dividerPaint);
    }

    // ---- ratios (percent of the other side; 0 = none) ----

    public boolean setWidthRatio(int ratio) {
        // Returns false when the value is unchanged and true when it changed.
        if (widthRatio == ratio) return false;
        widthRatio = ratio;
        return true;
    }

    public boolean setHeightRatio(int ratio) {
        if (heightRatio == ratio) return false;
        heightRatio = ratio;
        return true;
    }

    public int measureWidth(int widthMeasureSpec) {
        // Measure specs pass through unchanged here; ratios are applied by getFixedWidth and
        // getFixedHeight.
        return widthMeasureSpec;
    }

    public int measureHeight(int heightMeasureSpec) {
        return heightMeasureSpec;
    }

    public int getFixedWidth(int widthMeasureSpec, int measuredWidth) {
        if (widthRatio <= 0) return widthMeasureSpec;
        // Uses the owner's measured height, so the owner must already have been measured. Example:
        // height 200 with ratio 150 gives an exact width of 300.
        int width = owner.getMeasuredHeight() * widthRatio / 100;
        return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    }

    public int getFixedHeight(int heightMeasureSpec, int measuredHeight) {
        if (heightRatio <= 0) return heightMeasureSpec;
        // Example: measured width 300 with ratio 50 gives an exact height of 150.
        int height = owner.getMeasuredWidth() * heightRatio / 100;
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    public void setOuterNormalColor(int outerNormalColor) {
        // Sets the same field as the last argument of setShadowColor.
        shadowColor = outerNormalColor;
        updateShadow();
    }
}
