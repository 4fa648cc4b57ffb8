package fe

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws the play line of the scrolling staff at [draw]'s startX and returns the visible staff area: notes
 * enter at its right edge and scroll left across it.
 */
class StaffRenderer {
    private val linePaint = Paint().apply {
        color = Color.parseColor("#58B7FD")
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }

    fun draw(canvas: Canvas, area: RectF, startX: Int): RectF {
        val x = startX.toFloat().coerceIn(area.left, maxOf(area.left, area.right))
        if (area.height() > 0f) {
            canvas.drawLine(x, area.top, x, area.bottom, linePaint)
        }
        return RectF(area)
    }
}
