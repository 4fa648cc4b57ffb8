/*
 * Draws a capsule-shaped selector with a bitmap on the left and three speed options, 60%, 80% and
 * 100%, with a filled indicator behind the chosen one. The item rectangles are built once, on the
 * first draw, from the canvas size, and the percent set through setSelectedPercent before that
 * draw decides which item starts highlighted. A tap on another item slides the indicator there
 * over 250 ms and reports the speed to the listener as a fraction. Taps that arrive while the
 * slide is running are ignored.
 */
package com.peldanex.app.widgets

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
import com.peldanex.app.R
import app.util.ResourceUtil
import app.util.ScreenUtils.dp2px
import app.util.ScreenUtils.pxToDp

class BeatSpeedSelectorsView : View {
    private val paint: Paint = Paint()
    private val beatBitmap = BitmapFactory.decodeResource(resources, R.drawable.score_lecture_beat_speed)
    private val unselectedColor = ResourceUtil.getColorRes(R.color.theme_main_color_b6b6b6)
    private val selectedTextColor = ResourceUtil.getColorRes(R.color.white)
    private val strokeColor = ResourceUtil.getColorRes(R.color.white)
    private val strokeWidth = pxToDp(5f)
    private val textSize = dp2px(15f)
    private val selectedFillColor = ResourceUtil.getColorRes(R.color.theme_main_color_ff6c98)
    /**
     * The radius is far larger than half the view's height, so every rounded rect drawn with it
     * gets fully rounded ends.
     */
    private val cornerRadius = 1000f
    private val padding = pxToDp(10f)
    private val speedItems = arrayListOf<TextBean>()
    /**
     * Cleared on the first layout; the items are not rebuilt later, even if the view changes size.
     */
    private var needLayout = true
    /**
     * Read only in layoutItems, so a change after the first draw does not move the highlight. A
     * value other than 60, 80 or 100 leaves no item selected.
     */
    private var selectedPercent = 100
    private var selectedItem: TextBean? = null
    private val indicatorRect = RectF()
    private var isAnimating = false
    private var animatedLeft = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        setWillNotDraw(false)
    }

    /**
     * Returns this, so the setters can be chained.
     */
    fun setSpeedSelectListener(speedSelectListener: SpeedSelectListener): BeatSpeedSelectorsView {
        this.speedSelectListener = speedSelectListener
        return this
    }

    private var speedSelectListener: SpeedSelectListener? = null

    fun setSelectedPercent(percent: Int): BeatSpeedSelectorsView {
        selectedPercent = percent
        return this
    }

    private fun layoutItems(canvas: Canvas) {
        if (!needLayout) {
            return
        }
        needLayout = false

        // X where the bitmap ends; the first item starts just right of it.
        val beatEnd = padding + beatBitmap.width

        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val bottom = height - padding

        // The width left after the left padding, the bitmap and two gaps, split three ways. With
        // width 600, padding 10 and a bitmap 80 wide, beatEnd is 90 and itemWidth is (600 - 10 -
        // 90 - 20) / 3 = 160.
        val itemWidth = (width - padding - beatEnd - padding * (3 - 1)) / 3


        var curLeft = 0f
        var curRight = 0f
        for (i in 0 until 3) {
            // curLeft is 0 only on the first pass. With the numbers above, the items span 94 to
            // 253, 257 to 416 and 420 to 579.
            if (curLeft == 0f) {
                curRight = beatEnd
            }
            curLeft = padding / 2 - 1 + curRight
            curRight = curLeft + itemWidth - 1

            // Gives 60, 80 and 100 for i = 0, 1 and 2.
            val curPercent = i * 20 + 60

            val itemRect = RectF(
                curLeft, padding + padding, curRight, bottom - padding
            )

            speedItems.add(
                TextBean(
                    rectF = itemRect,
                    isSelect = selectedPercent == curPercent,
                    speedText = "${curPercent}%",
                    speedPercent = curPercent
                )
            )

            // Runs on every pass, so the final pass sets it from the full list; with no match the
            // indicator becomes an all-zero rect.
            selectedItem = speedItems.find { it.isSelect }
            indicatorRect.left = selectedItem?.rectF?.left ?: 0f
            indicatorRect.top = selectedItem?.rectF?.top ?: 0f
            indicatorRect.right = selectedItem?.rectF?.right ?: 0f
            indicatorRect.bottom = selectedItem?.rectF?.bottom ?: 0f

        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        layoutItems(canvas = canvas)

        // Stroke style is for the outer border; the fill style is set later for the indicator and
        // the text.
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        paint.textSize = textSize


        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat() - 1


        //画边框
        canvas.drawRoundRect(
            1f,
            1f,
            width - 1f,
            height,
            cornerRadius,
            cornerRadius,
            paint
        )

        //画beat bitmap
        canvas.drawBitmap(beatBitmap, padding, 0f + (canvas.height - beatBitmap.height) / 2.0F, paint)

        // The indicator is filled before the labels are drawn, so the text sits on top of it.
        paint.color = selectedFillColor
        paint.style = Paint.Style.FILL

        canvas.drawRoundRect(
            indicatorRect,
            cornerRadius,
            cornerRadius,
            paint
        )

        speedItems.forEach {
            paint.color = if (it.isSelect) selectedTextColor else unselectedColor
            paint.style = Paint.Style.FILL

            // The font-metrics top is negative, so subtracting half of top plus bottom moves the
            // baseline to centre the text vertically in the item.
            canvas.drawText(
                it.speedText,
                it.rectF.centerX(),
                it.rectF.centerY() - paint.fontMetrics.top / 2 - paint.fontMetrics.bottom / 2,
                paint
            )
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_UP picks an item; returning true for ACTION_DOWN too is what lets the view
        // receive the rest of the gesture.
        if (event?.action == MotionEvent.ACTION_UP) {

            // While the indicator is sliding, the flags stay as they are.
            if (isAnimating) {
                return true
            }

            // Every flag is cleared and only the item under the tap is set, so a tap outside all
            // items leaves every flag false.
            for (it in speedItems) {
                it.isSelect = false
                if (it.rectF.contains(event.x, event.y)) {
                    it.isSelect = true
                    // Tapping the item that is already selected only restores its flag; nothing is
                    // animated or reported.
                    if (it == selectedItem) {
                        continue
                    }

                    invalidate()

                    //handler animation
                    animateIndicator(
                        fromLeft = selectedItem?.rectF?.left ?: 0f,
                        toLeft = it.rectF.left,
                    )

                    // Updated after the animation starts, so the slide begins at the old item's
                    // left edge.
                    selectedItem = it

                    // The percent becomes a fraction, for example 80 becomes 0.8.
                    speedSelectListener?.onSpeedSelected(it.speedPercent / 100.0F)
                }
            }
        }
        return true
    }

    private fun animateIndicator(fromLeft: Float, toLeft: Float) {
        // All items have the same width, so the slide moves only left and keeps this width.
        val rectWidth = indicatorRect.width()
        ValueAnimator.ofFloat(fromLeft, toLeft).apply {
            interpolator = DecelerateInterpolator()
            duration = 250
            addUpdateListener { valueAnimator ->
                animatedLeft = valueAnimator.animatedValue as Float
                indicatorRect.left = animatedLeft
                indicatorRect.right = animatedLeft + rectWidth
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    isAnimating = true

                }

                override fun onAnimationEnd(p0: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(p0: Animator) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Receives the chosen speed as a fraction of normal speed.
     */
    interface SpeedSelectListener {
        fun onSpeedSelected(speedPercent: Float)
    }

    /**
     * One selectable item: its hit and draw rect, its label and its percent.
     */
    data class TextBean(
        val rectF: RectF = RectF(),
        var isSelect: Boolean = false,
        val speedText: String = "",
        val speedPercent: Int = 0
    )
}
