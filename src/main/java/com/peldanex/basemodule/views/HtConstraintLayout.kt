package com.peldanex.basemodule.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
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
        // 应用颜色滤镜
        val colorMatrix = ColorMatrix()
        // Saturation 1 keeps colours and 0 gives greyscale.
        colorMatrix.setSaturation(saturation)
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        // The layout is drawn through a layer whose paint carries the filter, so the layout and
        // its children are filtered together.
        setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply { this.colorFilter = colorFilter })
    }
}
