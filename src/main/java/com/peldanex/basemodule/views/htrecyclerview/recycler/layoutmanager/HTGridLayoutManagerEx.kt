/*
 * Grid layout manager with the same scroll lock, focus-scroll switch and exception-catching layout
 * pass as the other managers here. It adds a smooth scroll that brings a target item to the centre
 * of the list.
 */
package com.peldanex.basemodule.views.htrecyclerview.recycler.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class HTGridLayoutManagerEx(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * One scroller instance is reused for every smoothScrollToItem call.
     */
    private val smoothScroller = CenterSmoothScroller(context)
    private var scrollVerticallyEnabled = true
    private var childFocusEnabled = false

    fun smoothScrollToItem(position: Int) {
        // Shifts the target by one, so item 4 scrolls to adapter position 5.
        smoothScroller.targetPosition = position + 1
        startSmoothScroll(smoothScroller)
    }

    fun setScrollVerticallyEnabled(enabled: Boolean) {
        scrollVerticallyEnabled = enabled
    }

    fun setChildFocusEnabled(enabled: Boolean) {
        childFocusEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return scrollVerticallyEnabled && super.canScrollVertically()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {

        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        if (childFocusEnabled) {
            return super.onRequestChildFocus(parent, state, child, focused)
        } else {
            // Returning true marks the focus request handled, so no scroll to the child follows.
            return true
        }
    }

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Moves the view's centre onto the box's centre: a box of 0..1000 and a view of
            // 100..300 give 500 − 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

}
