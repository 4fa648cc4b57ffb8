/*
 * Extends FlexboxLayoutManager with switches that can lock vertical scrolling and stop the list
 * from scrolling to a focused child; focus handling starts off. Exceptions thrown by the base
 * layout pass are printed rather than propagated.
 */
package com.peldanex.basemodule.views.htrecyclerview.recycler.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class HTFlexboxLayoutManagerEx : FlexboxLayoutManager {
    private var scrollVerticallyEnabled = true
    private var childFocusEnabled = false

    fun setScrollVerticallyEnabled(enabled: Boolean) {
        scrollVerticallyEnabled = enabled
    }

    fun setChildFocusEnabled(enabled: Boolean) {
        childFocusEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        // Scrolls only when this switch and the base manager both allow it.
        return scrollVerticallyEnabled && super.canScrollVertically()
    }

    constructor(context: Context) : super(context)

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
            // Returning true reports the request as handled, so RecyclerView skips its default
            // scroll to the focused child.
            return true
        }
    }

}
