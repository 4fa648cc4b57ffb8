/*
 * Horizontal list that claims touch gestures from its parents while movement is mostly sideways.
 * dispatchTouchEvent tracks screen coordinates in lastX and lastY and sets the direct parent's
 * interception on each event; separately, it always stops the nearest ViewPager2 ancestor from
 * intercepting before normal dispatch.
 */
package com.peldanex.basemodule.network.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 注意 默认此控件支持横向滑动，实腰作纵向滑动时，需要自定义适配，判断可参考此类
 *
 */
class CcHorizontalRecyclerView : RecyclerView {
    /**
     * Reset on ACTION_DOWN and updated on ACTION_MOVE, so each move measures from the
     * gesture's previous point.
     */
    var lastX = 0
    var lastY = 0

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val curX = ev.rawX.toInt()
        val curY = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = curX
                lastY = curY
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(curX - lastX)
                val deltaY = Math.abs(curY - lastY)
                // Ties count as horizontal; e.g. a move from (100,200) to (110,230) gives deltaX
                // 10 and deltaY 30, so the parent may take the vertical scroll.
                if (deltaX + 0 >= deltaY + 0) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = curX
                lastY = curY
            }

            else -> {
                // Up, cancel and any other unmasked action hand interception back to the parent.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Runs for every event, so a ViewPager2 ancestor is blocked even when the direct parent
        // was released above.
        var child: ViewParent = this
        while (child.parent != null) {
            child = child.parent
            if (child is ViewPager2) {
                child.requestDisallowInterceptTouchEvent(true)
                break
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
