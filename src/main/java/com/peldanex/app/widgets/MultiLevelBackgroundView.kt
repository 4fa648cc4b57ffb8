package com.peldanex.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The course map's background: it scrolls along with the list it is bound to, by a fraction of the list's offset. */
class MultiLevelBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var offsetY: Int = 0
        private set

    fun shiftOffset(dx: Int, dy: Int) {
        offsetY += dy
        for (i in 0 until childCount) {
            getChildAt(i).translationY = -offsetY / 2f
        }
    }
}
