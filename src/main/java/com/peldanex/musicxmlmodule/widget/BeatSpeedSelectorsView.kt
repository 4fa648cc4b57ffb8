/*
 * Draws a pill-shaped selector with an icon on the left and three speed segments (60%, 80% and
 * 100%), with a filled indicator behind the chosen segment. Segment rectangles are built once, on
 * the first draw, from the canvas size and from the percent set through setSelectedPercent, so
 * that percent must be set before the view first draws. Releasing a tap inside another segment
 * slides the indicator there over 250 ms and passes the new speed to the listener as a fraction.
 * Taps are ignored while that animation runs, which the animating flag tracks.
 */
package com.peldanex.musicxmlmodule.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.peldanex.musicxmlmodule.ModuleResources
import app.util.ResourceUtil
import app.util.ScreenUtils

class BeatSpeedSelectorsView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint()
    private val icon =
        BitmapFactory.decodeResource(resources, ModuleResources.NoteDrawables.ic_speed)
    private val unselectedTextColor = ResourceUtil.getColorRes(ModuleResources.ColorRes.speed_text_normal)
    private val selectedTextColor = ResourceUtil.getColorRes(ModuleResources.ColorRes.speed_accent)
    private val strokeColor = ResourceUtil.getColorRes(ModuleResources.ColorRes.speed_accent)
    private val strokeWidth = ScreenUtils.pxToDp(5f)
    private val textSize = ScreenUtils.dp2px(15f)
    private val fillColor = ResourceUtil.getColorRes(ModuleResources.ColorRes.speed_indicator)
    /**
     * Far larger than half the view height, so the outline and the indicator draw with fully
     * rounded ends.
     */
    private val cornerRadius = 1000f
    private val padding = ScreenUtils.pxToDp(10f)
    private val items: ArrayList<TextBean> = ArrayList()
    /**
     * Cleared after the first layoutItems run and not set again here, so the segments keep the
     * size of the first canvas.
     */
    private var needsLayout = true
    /**
     * Matched against 60, 80 and 100 during layout; any other value leaves no segment selected and
     * the indicator as an empty rect.
     */
    private var selectedPercent = 100




    init {
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        setWillNotDraw(false)
    }

    fun setSpeedChangeListener(callback: OnSpeedSelectedListener): BeatSpeedSelectorsView {
        speedChangeListener = callback
        return this
    }

    fun setSelectedPercent(percent: Int): BeatSpeedSelectorsView {
        selectedPercent = percent
        return this
    }

    private var selectedItem: TextBean? = null
    private var indicatorRect = RectF()

    private fun layoutItems(canvas: Canvas) {
        if (!needsLayout) return
        needsLayout = false
        // Segments fill the space to the right of the icon. With icon width 40, padding 10 and
        // canvas width 340, left is 50 and right is 330, leaving 260 after two inner gaps, so each
        // piece is about 86.7 wide.
        val left = icon.width + padding
        val right = canvas.width.toFloat() - padding
        val top = padding
        val bottom = canvas.height.toFloat() - padding
        val remaining = right - left - padding * (3 - 1)
        val pieceWidth = remaining / 3
        // 分割矩形块
        var rectL = 0f
        var rectR = 0f
        repeat(3) {
            // Only the first pass starts from left; each later pass begins after the previous
            // segment's right edge.
            if (rectL == 0f) {
                rectR = left
            }
            // Each segment starts padding / 2 - 1 past the previous edge and ends 1 short of its
            // piece width, which in the example gives about 54 to 139.7, 143.7 to 229.3 and 233.3
            // to 319.
            rectL = padding / 2 - 1 + rectR
            rectR = rectL + pieceWidth - 1
            val percent = it * 20 + 60 // 60-100
            items.add(
                TextBean(
                    rectF = RectF(rectL, top + padding, rectR, bottom - padding),
                    isSelect = selectedPercent == percent,
                    speedText = "$percent%",
                    speedPercent = percent
                )
            )
            // Recomputed on every pass, so after the loop the indicator matches the selected
            // segment, or is a zero rect if no segment matched.
            selectedItem = items.firstOrNull { item -> item.isSelect }
            indicatorRect.left = selectedItem?.rectF?.left ?: 0f
            indicatorRect.top = selectedItem?.rectF?.top ?: 0f
            indicatorRect.right = selectedItem?.rectF?.right ?: 0f
            indicatorRect.bottom = selectedItem?.rectF?.bottom ?: 0f
        }
    }

    private fun animateIndicator(fromLeft: Float, toLeft: Float) {
        // The width is captured once, so the indicator keeps its size while only its horizontal
        // position changes.
        val width = indicatorRect.width()
        val animator = ValueAnimator.ofFloat(fromLeft, toLeft)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 250
        animator.addUpdateListener { valueAnimator ->
            animatedLeft = valueAnimator.animatedValue as Float
            indicatorRect.left = valueAnimator.animatedValue as Float
            indicatorRect.right = indicatorRect.left + width
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                animating = true
            }

            override fun onAnimationEnd(p0: Animator) {
                animating = false
            }

            override fun onAnimationCancel(p0: Animator) {
                animating = false
            }

            override fun onAnimationRepeat(p0: Animator) {}

        })
        animator.start()

    }

    private var animatedLeft = 0f
    private var animating = false

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        layoutItems(canvas)
        // 绘制描边
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        paint.textSize = textSize
        // The outline is inset by 1 so the stroke is not clipped at the view edges.
        canvas.drawRoundRect(
            1f, 1f,
            canvas.width - 1f,
            canvas.height - 1f, cornerRadius,
            cornerRadius, paint
        )
        canvas.drawBitmap(
            icon, padding,
            (canvas.height - icon.height) / 2f + 0f, paint
        )//绘制icon
        // 绘制选中背景
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        // Drawn before the labels so that the text sits on top of the indicator.
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, paint)
        // 绘制文字
        items.forEach { item ->
            paint.color = if (item.isSelect) selectedTextColor else unselectedTextColor
            paint.style = Paint.Style.FILL
            // fontMetrics.top is negative, so subtracting half of top plus bottom moves the
            // baseline down and centers the glyphs vertically in the segment.
            canvas.drawText(
                item.speedText,
                item.rectF.centerX(),
                item.rectF.centerY() - paint.fontMetrics.top / 2 - paint.fontMetrics.bottom / 2,
                paint
            )
        }
    }

    /**
     * Returns true for every event, including ACTION_DOWN, so the view keeps receiving the gesture
     * but acts only on ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return true
        if (event.action == MotionEvent.ACTION_UP) {
            if (animating) return true
            // Every item is unmarked first; a release outside all segments leaves none marked,
            // while selectedItem and the indicator stay where they were.
            items.forEach {
                it.isSelect = false
                if (it.rectF.contains(event.x, event.y)) {
                    it.isSelect = true
                    // Tapping the segment that is already selected neither animates nor notifies.
                    if (it != selectedItem) {
                        invalidate()
                        animateIndicator(
                            selectedItem?.rectF?.left ?: 0f,
                            it.rectF.left
                        )
                        selectedItem = it
                        // The listener receives a fraction, so 80 becomes 0.8f.
                        speedChangeListener?.onSpeedSelected(it.speedPercent / 100f)
                    }
                }
            }
        }
        return true
    }


    interface OnSpeedSelectedListener {
        fun onSpeedSelected(percent: Float)
    }

    /**
     * isSelect is the only mutable field and is set during layout and on touch; the rectangle,
     * label and percent are fixed when the item is built.
     */
    data class TextBean(
        val rectF: RectF = RectF(),
        var isSelect: Boolean = false,
        val speedText: String = "",
        val speedPercent: Int = 0
    )

    private var speedChangeListener: OnSpeedSelectedListener? = null
}
