/*
 * Paints a blurred red rectangle across the whole card before its children are drawn, on every
 * dispatchDraw. On its first draw the card switches itself to a software layer, so the blur mask
 * filter is rendered in software.
 */
package com.peldanex.basemodule.views

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView

class BlurMaskMaterialCardView(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs) {

    public override fun dispatchDraw(canvas: Canvas?) {
        if (canvas==null){
            return
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.RED)
        if (layerType != View.LAYER_TYPE_SOFTWARE) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        }
        // SOLID keeps the rect opaque and adds a 30 px blurred halo outside its edges.
        paint.setMaskFilter(BlurMaskFilter(30f, BlurMaskFilter.Blur.SOLID))
        // Drawn before super.dispatchDraw, so the children are drawn over the blurred red rect.
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        super.dispatchDraw(canvas)
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
