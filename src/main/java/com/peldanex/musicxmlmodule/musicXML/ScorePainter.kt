/*
 * Draws rectangles onto a caller's Canvas with one shared Paint. Each method therefore sets the
 * color, and any style or alpha, it needs before drawing, and drawFilledRects restores stroke
 * style and full alpha when done. highlightRed sets a view's background instead.
 */
package com.peldanex.musicxmlmodule.musicXML

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.musicxmlmodule.R
import com.peldanex.musicxmlmodule.musicXML.data.MusicalNotationData

/**
 * 绘制相关：封装 Paint 和绘制操作。
 * 依赖输入：Canvas、数据列表。
 */
class ScorePainter {
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 3f
        style = Paint.Style.STROKE
        color = BaseApplication.context.resources.getColor(R.color.u3)
    }

    /**
     * The Boolean in each pair is ignored; every rectangle is outlined in gray with the stroke
     * style left in place.
     */
    fun drawFlaggedRects(canvas: Canvas, rects: List<Pair<RectF, Boolean>>) {
        paint.color = Color.GRAY
        for ((rect, _) in rects) {
            canvas.drawRect(rect, paint)
        }
    }

    fun drawFilledRects(canvas: Canvas, rects: ArrayList<RectF>) {
        paint.color = Color.GRAY
        paint.style = Paint.Style.FILL
        // An alpha of 60 out of 255 gives about 24% opacity.
        paint.alpha = 60
        for (rect in rects) {
            canvas.drawRect(rect, paint)
        }
        paint.alpha = 255
        paint.style = Paint.Style.STROKE
    }

    fun drawNotationBoxes(canvas: Canvas, data: ArrayList<MusicalNotationData>) {
        // The color is set again here because the other methods leave the paint gray.
        paint.color = BaseApplication.context.resources.getColor(R.color.u3)
        data.forEach { item -> canvas.drawRect(item.layoutRect, paint) }
    }

    fun highlightRed(
        rcl: View
    ) {
        rcl.setBackgroundColor(
            Color.RED
        )
    }
}
