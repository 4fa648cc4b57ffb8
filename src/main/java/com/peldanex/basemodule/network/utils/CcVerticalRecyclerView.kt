/*
 * Vertical list that reports, without changing its own interception, whether a gesture looks
 * horizontal. onInterceptTouchEvent records the down point and, on each move, calls the optional
 * InterceptListener; it always returns RecyclerView's own result.
 */
package com.peldanex.basemodule.network.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CcVerticalRecyclerView : RecyclerView {
    private var listener: InterceptListener? = null
    /**
     * Set only on ACTION_DOWN, so moves are measured from the gesture's start in view-local
     * coordinates.
     */
    private var lastX = 0
    private var lastY = 0

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()

            }

            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x.toInt()
                val curY = ev.y.toInt()

                val deltaX: Int = Math.abs(curX - lastX)
                val deltaY: Int = Math.abs(curY - lastY)
                // Vertical travel must exceed 5 px and beat horizontal travel to report false;
                // e.g. down at (0,0) then a move to (3,20) reports false, while (10,4) reports
                // true.
                if (deltaY > 5) {
                    if (deltaX < deltaY) {
                        listener?.onIntercept(false)
                    } else {
                        listener?.onIntercept(true)
                    }
                } else {
                    listener?.onIntercept(true)
                }
            }


        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setInterceptListener(interceptListener: InterceptListener) {
        listener = interceptListener
    }


    interface InterceptListener {
        fun onIntercept(intercept: Boolean)
    }
}
