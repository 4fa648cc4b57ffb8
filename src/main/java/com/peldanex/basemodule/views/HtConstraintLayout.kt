package com.peldanex.basemodule.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class HtConstraintLayout(context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context,attributeSet) {


    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    // 自定义方法来设置饱和度
    fun setSaturation(saturation: Float) {
        // Each call adds one more view to the overlay.
        val overlayView = View(context)
        overlayView.setBackgroundColor(Color.TRANSPARENT) // 或者其他颜色

        // 应用颜色滤镜
        val colorMatrix = ColorMatrix()
        // Saturation 1 keeps colours and 0 gives greyscale.
        colorMatrix.setSaturation(saturation)
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        // setBackgroundColor gives a non-null background to filter.
        overlayView.background.colorFilter = colorFilter

        // 添加到 Overlay
        overlay.add(overlayView)
    }
}
