/*
 * Draws a horizontal progress bar: a translucent rounded track across the whole view, with an
 * opaque white rounded bar over it whose width follows a clamped percentage. Setting the value
 * redraws the view.
 */
package com.peldanex.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A course card's progress bar: a rounded track filled to progress percent (0-100). */
class LectureProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        private set

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    fun setProgress(progress: Int) {
        // Values outside 0..100 are clamped, so 150 shows a full bar and -5 an empty one.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, trackPaint)
        // The bar keeps the track's left, top and bottom edges, so with width 200 and progress 30
        // its right edge is at 60.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, r, r, barPaint)
    }
}
