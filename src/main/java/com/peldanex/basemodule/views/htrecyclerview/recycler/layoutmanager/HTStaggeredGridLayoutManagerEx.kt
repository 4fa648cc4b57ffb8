/*
 * Staggered grid layout manager with a vertical scroll lock, a child-focus switch that starts off,
 * and a layout pass whose exceptions are printed instead of propagated.
 */
package com.peldanex.basemodule.views.htrecyclerview.recycler.layoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class HTStaggeredGridLayoutManagerEx : StaggeredGridLayoutManager {
    private var scrollVerticallyEnabled = true
    /**
     * False by default, so focus requests do not trigger a scroll until this is enabled.
     */
    private var childFocusEnabled = false

    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)

    override fun canScrollVertically(): Boolean {
        // Scrolls only when this switch and the base manager both allow it.
        return scrollVerticallyEnabled && super.canScrollVertically()
    }

    fun setScrollVerticallyEnabled(enabled: Boolean) {
        scrollVerticallyEnabled = enabled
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
            // Returning true reports the focus request handled, so RecyclerView does not scroll to
            // the child.
            return true
        }
    }

    fun setChildFocusEnabled(enabled: Boolean) {
        childFocusEnabled = enabled
    }

}
