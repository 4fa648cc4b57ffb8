/*
 * Draws a bar with rounded ends: a faint theme-coloured background across the full width and a
 * white fill whose width is progress out of 1000. Progress can only change through animateTo,
 * which runs from the current value up to 1000 over the given duration. Each animated value goes
 * to the caller's callback and then to the bar.
 */
package com.peldanex.app.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.peldanex.app.R

class CustomProgressBar : View {
    private var progress = 0
    /**
     * Progress is counted in 1000 steps, so the bar fills in 0.1% increments.
     */
    private val maxProgress = 1000
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private val cornerRadius = 15f

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initPaints()
    }

    private fun initPaints() {
        backgroundPaint = Paint().apply {
            // The colour is set first: setting it replaces the alpha too.
            color = context.resources.getColor(R.color.theme_main_color_ff6c98)
            // 25 out of 255 leaves the background at roughly 10% opacity.
            alpha = 25
            style = Paint.Style.FILL
        }
        progressPaint = Paint().apply {
            color = context.resources.getColor(R.color.white)
            style = Paint.Style.FILL
        }
    }

    private fun setProgress(progress: Int) {
        // Values outside 0 to 1000 are dropped without a redraw.
        if (progress in 0..maxProgress) {
            this.progress = progress
            invalidate()
        }
    }

    fun animateTo(duration: Long, callback: (finished: Boolean, value: Int) -> Unit) {
        // Starts from the current progress; if it is already 1000, the animation still reports
        // 1000 with finished set to true.
        ValueAnimator.ofInt(this.progress, maxProgress).apply {
            this.duration = duration
            addUpdateListener {
                val intValue = (it.animatedValue as Int)
                // The callback runs before the value is stored, so it sees each value just before
                // that frame is drawn; finished becomes true only when the value reaches 1000.
                callback.invoke(intValue >= maxProgress, intValue)
                this@CustomProgressBar.setProgress(intValue)
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)

        // With width 300 and progress 250, the ratio is 0.25 and the white fill is 75 px wide.
        val progressRatio = progress.toFloat() / maxProgress
        val progressWidth = progressRatio * width
        val progressRect = RectF(0f, 0f, progressWidth, height.toFloat())
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }
}
