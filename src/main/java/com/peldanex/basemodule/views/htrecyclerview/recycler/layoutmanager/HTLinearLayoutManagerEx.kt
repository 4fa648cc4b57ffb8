/*
 * Linear layout manager that adds scroll controls and measurements around header and footer items.
 * It can lock vertical scrolling, block rectangle-on-screen scrolling, widen the extra layout
 * space, and smooth-scroll an item to the centre or start at normal or near-instant speed.
 * Positions passed to its scroll methods are shifted by one before they reach the base class.
 * onMeasure records the recycler that scrollTop later uses to measure rows above the first visible
 * one, and onLayoutCompleted totals the heights of the laid-out children. Exceptions from layout,
 * scrolling and prefetch are caught so they do not propagate.
 */
package com.peldanex.basemodule.views.htrecyclerview.recycler.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.peldanex.basemodule.BaseModuleIds
import app.util.ScreenUtils

class HTLinearLayoutManagerEx(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        // Both this switch and the base manager must allow vertical scrolling.
        return scrollVerticallyEnabled && super.canScrollVertically()
    }

    override fun collectAdjacentPrefetchPositions(dx: Int, dy: Int, state: RecyclerView.State, layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry) {
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    public override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Applies only when state.isPreLayout() is false and a non-zero dp value was set. For example, 100
        // becomes 100dp in pixels; otherwise the default is used.
        if (!state.isPreLayout() && 0 != extraLayoutSpace) {
            return ScreenUtils.dp2px(extraLayoutSpace.toFloat()).toInt()
        }

        return super.getExtraLayoutSpace(state)
    }

    /**
     * When off, isLastVisibleNotFooter and isFirstVisibleNotHeader also return false.
     */
    private var scrollVerticallyEnabled = true

    /**
     * Recomputed after every completed layout; readable from outside but set only here.
     */
    var contentHeight: Int = 0
        private set
    private val centerScroller = CenterScroller(context)
    private val startScroller = StartScroller(context)
    private val fastCenterScroller = FastCenterScroller(context)
    private val fastStartScroller = FastStartScroller(context)
    /**
     * Stored in dp and set through setExtraLayoutSpace.
     */
    private var extraLayoutSpace = 0
    private var rectRequestEnabled = true
    /**
     * Captured in onMeasure; until the first measure pass, scrollTop returns paddingTop alone.
     */
    private var lastRecycler: RecyclerView.Recycler? = null

    val isLastVisibleNotFooter: Boolean
        get() {
            if (!scrollVerticallyEnabled) return false
            if (0 == this.childCount) return false
            val lastVisibleItemPosition = findLastCompletelyVisibleItemPosition()
            if (-1 != lastVisibleItemPosition) {
                val view = this.findViewByPosition(lastVisibleItemPosition)
                // True when the last fully visible view is missing or is not the footer view.
                return view == null || view.id != BaseModuleIds.ViewIds.footerView
            }
            // Reached when no child is fully visible (-1).
            return true
        }

    val isFirstVisibleNotHeader: Boolean
        get() {
            if (!scrollVerticallyEnabled) return false
            if (0 == this.childCount) return false
            val firstVisiblePosition = findFirstCompletelyVisibleItemPosition()
            // A fully visible position 0 always yields false.
            if (0 == firstVisiblePosition) return false
            // At position 1 the check looks at position 0 instead: the result is true only if that
            // view is still laid out and is not the header.
            if (1 == firstVisiblePosition) {
                val view = findViewByPosition(0)
                return view != null && view.id != BaseModuleIds.ViewIds.headerView
            }
            if (-1 != firstVisiblePosition) {
                val view = this.findViewByPosition(firstVisiblePosition)
                return view != null && view.id != BaseModuleIds.ViewIds.headerView
            }
            // Reached only when no child is fully visible.
            return true
        }

    //计算上滑到目标位置的指定ItemView位置时，需要滚动到顶部的距离
    val scrollTop: Int
        get() {
            // Starts from the top padding, adds the full heights of the rows above the first
            // visible one, then adds how far that row sits above the viewport.
            var scrollTop = this.paddingTop
            val headerPosition = this.findFirstVisibleItemPosition()

            if (headerPosition >= 0 && headerPosition < itemCount && null !== lastRecycler) {
                for (i in 0..headerPosition - 1) {
                    var view: View? = this?.lastRecycler?.getViewForPosition(i)
                    // Only views attached to the window are counted.
                    if (null == view || !view.isAttachedToWindow) continue

                    if (view.measuredHeight <= 0) {
                        // Unmeasured views are measured first, so their height is not counted as
                        // 0.
                        measureChildWithMargins(view, 0, 0)
                    }

                    val params = view.layoutParams as? RecyclerView.LayoutParams
                    if (null != params) {
                        scrollTop += params.topMargin +
                                getDecoratedMeasuredHeight(view) +
                                params.bottomMargin
                        // Each counted view goes back to the recycler after its height is read.
                        this.lastRecycler?.recycleView(view)
                    }
                }

                var view: View? = this.findViewByPosition(headerPosition)

                if (null != view) {
                    var params = view.layoutParams as RecyclerView.LayoutParams

                    // With a top margin of 0 and a decorated top of −40, this adds 40, the part of
                    // the row scrolled out of view.
                    scrollTop += params.topMargin - getDecoratedTop(view)
                }

            }

            return scrollTop
        }

    class CenterScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Aligns the view's centre to the box's centre: a box of 0..800 and a view of 600..700
            // give 400 − 650 = −250.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    class StartScroller constructor(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Aligns the view's start to the box's start: a view at 250 in a box starting at 0
            // gives −250.
            return boxStart - viewStart
        }
    }

    class FastCenterScroller constructor(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        public override fun calculateTimeForScrolling(dx: Int): Int {
            // Any distance takes 1 ms, so the scroll finishes almost at once.
            return 1
        }
    }

    class FastStartScroller constructor(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return boxStart - viewStart
        }

        public override fun calculateTimeForScrolling(dx: Int): Int {
            return 1
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Covers only the children currently laid out. Two 100px children with 10px top and bottom
     * decorations sum to 240.
     */
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        val childCount = this.childCount
        // Reset on each pass so totals do not accumulate across layouts.
        contentHeight = 0
        for (i in 0 until childCount) {
            val childView = this.getChildAt(i)
            if (null !== childView) {
                // Counts only measured height plus decorations; margins are not included.
                contentHeight = contentHeight + childView.measuredHeight + getBottomDecorationHeight(childView) + getTopDecorationHeight(childView)
            }
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // Kept for scrollTop, which fetches views for positions above the first visible one.
        lastRecycler = recycler
    }

    @JvmOverloads
    fun smoothScrollToCenter(position: Int, fast: Boolean = false) {
        if (fast) {
            // The target is one past the given position: position 3 scrolls to adapter position 4.
            fastCenterScroller.setTargetPosition(position + 1)
            startSmoothScroll(fastCenterScroller)
        } else {
            centerScroller.setTargetPosition(position + 1)
            startSmoothScroll(centerScroller)
        }
    }

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        if (rectRequestEnabled) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
        } else {
            // When disabled, returning true reports the request handled without scrolling to the
            // rectangle.
            return true
        }
    }

    @JvmOverloads
    fun smoothScrollToStart(position: Int, fast: Boolean = false) {
        if (fast) {
            // Same one-position shift as smoothScrollToCenter.
            fastStartScroller.setTargetPosition(position + 1)
            startSmoothScroll(fastStartScroller)
        } else {
            startScroller.setTargetPosition(position + 1)
            startSmoothScroll(startScroller)
        }
    }

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        try {
            // Same shift: position 0 goes to adapter position 1 before the base call.
            super.scrollToPositionWithOffset(position + 1, offset)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var r = 0
        try {
            r = super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
        }
        return r
    }

    fun setScrollVerticallyEnabled(enabled: Boolean) {
        scrollVerticallyEnabled = enabled
    }

    fun setExtraLayoutSpace(extraLayoutSpace: Int) {
        this.extraLayoutSpace = extraLayoutSpace
    }

    fun setRectRequestEnabled(enabled: Boolean) {
        rectRequestEnabled = enabled
    }

}
