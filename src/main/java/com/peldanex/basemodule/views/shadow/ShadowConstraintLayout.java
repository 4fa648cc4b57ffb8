/*
 * Wraps a ConstraintLayout so it can paint a shadow, border and side dividers around its content,
 * handing all state and drawing work to one ShadowHelper built in the constructor. Setters pass
 * values to the helper, and most of them then call invalidate() so the next draw uses them. During
 * measuring the helper may rewrite the size specs and force a second measure pass. During drawing
 * the helper paints over the children after they are drawn. Every method reads shadowHelper, so it
 * must exist before any of them runs.
 */
package com.peldanex.basemodule.views.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.ColorInt;
import shadow.ShadowHelper;
import shadow.ShadowView;

public class ShadowConstraintLayout extends ConstraintLayout implements ShadowView {

    private ShadowHelper shadowHelper;
    private Float shadowAlpha = 0f;

    /**
     * Chains to the two-argument constructor with null attributes, and from there to the
     * three-argument one. Every path therefore creates the helper.
     */
    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The super call comes first, so the helper is handed a fully set up view when it receives
     * this as its ShadowView.
     */
    public ShadowConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadowHelper(context, attrs, defStyleAttr);
    }

    private void initShadowHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        shadowHelper = new ShadowHelper(context, attrs, defStyleAttr, this);

    }

    /**
     * Unlike the colour setters, this wrapper requests no redraw after storing the insets.
     */
    @Override
    public void setDividerInsets(int top, int bottom, int left, int right) {
        shadowHelper.setDividerInsets(top, bottom, left, right);

    }

    @Override
    public void setShadowColor(int outerNormalColor, int outerFocusColor, int outerPressColor, @ColorInt int outerColor) {
        shadowHelper.setShadowColor(outerNormalColor, outerFocusColor, outerPressColor, outerColor);
        invalidate();
    }

    /**
     * Children are drawn first by super, then the shadow, then the border. Both are painted on top
     * of the content, and the border lies over the shadow.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        shadowHelper.drawShadow(canvas, getWidth(), getHeight());
        shadowHelper.drawBorder(canvas);
    }

    @Override
    public void setTopDividerColor(int topDividerColorNormal, int topDividerColorFocus, int topDividerColorDisable, @ColorInt int topDividerColor) {
        shadowHelper.setTopDividerColor(topDividerColorNormal, topDividerColorFocus, topDividerColorDisable, topDividerColor);
        invalidate();
    }

    /**
     * Getters read straight from the helper, so the values reflect whatever the helper holds,
     * including attributes from the constructor.
     */
    @Override
    public int getHideRadiusSide() {
        return shadowHelper.getHideRadiusSide();
    }

    @Override
    public int getRadius() {
        return shadowHelper.getRadius();
    }

    @Override
    public float getShadowAlpha() {
        return shadowHelper.getShadowAlpha();
    }

    @Override
    public int getShadowElevation() {
        return shadowHelper.getShadowElevation();
    }

    @Override
    public void setLeftDividerColor(int leftDividerColorNormal, int leftDividerColorFocus, int leftDividerColorDisable, @ColorInt int leftDividerColor) {
        shadowHelper.setLeftDividerColor(leftDividerColorNormal, leftDividerColorFocus, leftDividerColorDisable, leftDividerColor);
        invalidate();
    }

    @Override
    public void setBottomDividerColor(int bottomDividerColorNormal, int bottomDividerColorFocus, int bottomDividerColorDisable, @ColorInt int bottomDividerColor) {
        shadowHelper.setBottomDividerColor(bottomDividerColorNormal, bottomDividerColorFocus, bottomDividerColorDisable, bottomDividerColor);
        invalidate();
    }

    @Override
    public void setRightDividerColor(int rightDividerColorNormal, int rightDividerColorFocus, int rightDividerColorDisable, @ColorInt int rightDividerColor) {
        shadowHelper.setRightDividerColor(rightDividerColorNormal, rightDividerColorFocus, rightDividerColorDisable, rightDividerColor);
        invalidate();
    }

    /**
     * No invalidate or requestLayout is issued here for the offset, nor for the blur below.
     */
    @Override
    public void setShadowOffset(int offsetX, int offsetY) {
        shadowHelper.setShadowOffset(offsetX, offsetY);

    }

    @Override
    public void setShadowBlur(int shadowBlurNormal, int shadowBlurFocus, float shadowBlurDisabled) {
        shadowHelper.setShadowBlur(shadowBlurNormal, shadowBlurFocus, shadowBlurDisabled);

    }

    /**
     * Relayout and redraw run only when the helper reports that the ratio changed. The method
     * returns true in both cases.
     */
    @Override
    public boolean setWidthRatio(int ratio) {
        boolean isChanged = shadowHelper.setWidthRatio(ratio);
        if (isChanged) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void setBorderInset(int leftInset, int topInset, int rightInset, @ColorInt int borderColor) {
        shadowHelper.setBorderInset(leftInset, topInset, rightInset, borderColor);
        invalidate();
    }

    /**
     * The helper first rewrites the incoming specs, for example to apply a width or height ratio,
     * and the layout is measured with them. The helper then derives possibly fixed specs from the
     * measured size. A second super.onMeasure runs only when either spec differs, so an unchanged
     * result costs one pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = shadowHelper.measureWidth(widthMeasureSpec);
        heightMeasureSpec = shadowHelper.measureHeight(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = shadowHelper.getFixedWidth(widthMeasureSpec, getMeasuredWidth());
        int h = shadowHelper.getFixedHeight(heightMeasureSpec, getMeasuredHeight());

        if (widthMeasureSpec != w || heightMeasureSpec != h) { // needs measure again
            super.onMeasure(w, h);
        }
    }

    @Override
    public void setShadowRadius(int defaultRadius, int focusedRadius, int disabledRadius, float pressedRadius) {
        shadowHelper.setShadowRadius(defaultRadius, focusedRadius, disabledRadius, pressedRadius);

    }

    @Override
    public void updateShadow() {
        shadowHelper.updateShadow();
    }

    /**
     * The parameters are handed on unchanged in the order the helper takes them, followed by a
     * redraw.
     */
    @Override
    public void setShadowBorderColor(int leftNormal, int leftFocus, int leftDisable, @ColorInt int leftInset) {
        shadowHelper.setShadowBorderColor(leftNormal, leftFocus, leftDisable, leftInset);
        invalidate();
    }

    /**
     * Mirrors setWidthRatio: layout and redraw only on a reported change, with a constant true
     * result.
     */
    @Override
    public boolean setHeightRatio(int ratio) {
        boolean isChanged = shadowHelper.setHeightRatio(ratio);
        if (isChanged) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void setBorderColor(@ColorInt int borderColor) {
        shadowHelper.setBorderColor(borderColor);
        invalidate();
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        shadowHelper.setBorderWidth(borderWidth);
        invalidate();
    }

    @Override
    public void setBottomDividerAlpha(@IntRange(from = 0, to = 255) int bottomDividerAlpha) {
        shadowHelper.setBottomDividerAlpha(bottomDividerAlpha);
        invalidate();
    }

    @Override
    public void setHideRadiusSide(int hideRadiusSide) {
        shadowHelper.setHideRadiusSide(hideRadiusSide);
    }

    @Override
    public void setLeftDividerAlpha(@IntRange(from = 0, to = 255) int leftDividerAlpha) {
        shadowHelper.setLeftDividerAlpha(leftDividerAlpha);
        invalidate();
    }

    /**
     * This setter is not part of the ShadowView interface and requests no redraw.
     */
    public void setOuterNormalColor(@ColorInt int outerNormalColor) {
        shadowHelper.setOuterNormalColor(outerNormalColor);

    }

    @Override
    public void setOutlineExcludePadding(boolean outlineExcludePadding) {
        shadowHelper.setOutlineExcludePadding(outlineExcludePadding);
    }

    @Override
    public void setRadius(int radius) {
        shadowHelper.setRadius(radius);
    }

    @Override
    public void setRightDividerAlpha(@IntRange(from = 0, to = 255) int rightDividerAlpha) {
        shadowHelper.setRightDividerAlpha(rightDividerAlpha);
        invalidate();
    }

    /**
     * The alpha is stored only in the helper. The field of the same name in this class is not
     * written here.
     */
    @Override
    public void setShadowAlpha(float shadowAlpha) {
        shadowHelper.setShadowAlpha(shadowAlpha);
    }

    @Override
    public void setShadowElevation(int shadowElevation) {
        shadowHelper.setShadowElevation(shadowElevation);
    }

    @Override
    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        shadowHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL);
        invalidate();
    }

    @Override
    public void setTopDividerAlpha(@IntRange(from = 0, to = 255) int topDividerAlpha) {
        shadowHelper.setTopDividerAlpha(topDividerAlpha);
        invalidate();
    }

    @Override
    public void setOutlineInsets(int outlineInsetLeft, int outlineInsetTop, int outlineInsetRight, int outlineInsetBottom) {
        shadowHelper.setOutlineInsets(outlineInsetLeft, outlineInsetTop, outlineInsetRight, outlineInsetBottom);
        invalidate();
    }
}
