/*
 * Draws grid dividers for a RecyclerView whose layout manager must be a GridLayoutManager; the
 * casts throw ClassCastException otherwise. getItemOffsets reserves a right gap the width of
 * verticalDivider and a bottom gap the height of horizontalDivider, and onDraw paints the same
 * lines into those gaps. Both paths first scan for the start of the last row, then sum span sizes
 * back to each child's row start. A child whose sum equals entireColumns closes its row and gets
 * no right line, and items from the last row onward get no bottom line. firstRowIndex is shared
 * state that each call rewrites before use.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerDecoration(
    private val entireColumns: Int,
    private val horizontalDivider: Drawable,
    private val verticalDivider: Drawable
) :
    RecyclerView.ItemDecoration() {

    // Adapter position of the item that starts the last row; -1 for an empty list
    private var firstRowIndex = -1

    /**
     * Recomputes the last-row start the same way getItemOffsets does, then paints each attached
     * child's bottom and right lines.
     */
    private fun drawDividers(parent: RecyclerView, c: Canvas) {
        // Found again on each pass from the adapter's items, so scrolling and data changes are
        // followed.
        firstRowIndex = -1
        val layoutManager = parent.layoutManager as GridLayoutManager
        // Scans from the last item backwards and stops at the first one with span index 0; with 7
        // items, 3 columns and span size 1, item 6 is found.
        for (i in (parent.adapter?.itemCount ?: 0) - 1 downTo 0) {
            if (firstRowIndex != -1) {
                break
            }
            if (layoutManager.spanSizeLookup.getSpanIndex(i, layoutManager.spanCount) == 0) {
                firstRowIndex = i
            }
        }
        // Right-line thickness comes from the vertical divider's width, and bottom-line thickness
        // from the horizontal divider's height, matching the offsets reserved in getItemOffsets.
        val dividerHeight =
            verticalDivider.getIntrinsicWidth()
        val dividerWidth =
            horizontalDivider.getIntrinsicHeight()
        for (i in 0..parent.getChildCount() - 1) {
            val view = parent.getChildAt(i)
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = parent.getChildLayoutPosition(view)
            // Sum the spans from this child back to the start of its row
            var count = 0
            var index = i
            while (index >= 0 && parent.getChildAt(index) != null) {
                val lp = parent.getChildAt(index).getLayoutParams() as GridLayoutManager.LayoutParams
                count += lp.spanSize
                if (lp.spanIndex == 0) break
                index--
            }
            var mywidth = dividerHeight
            var myheight = dividerWidth
            // With entireColumns 3 and span size 1, the child at span index 2 sums 1+1+1 = 3 and
            // gets no right line; an item spanning all 3 columns sums 3 by itself.
            if (count == entireColumns) {
                mywidth = 0
            }
            if (position >= firstRowIndex) {
                myheight = 0
            }
            if (myheight > 0) {
                // The bottom line sits just below the child's bottom margin and spans the child's
                // width, including its side margins.
                val top = view.getBottom() + layoutParams.bottomMargin
                val bottom = top + horizontalDivider.getIntrinsicHeight()
                val left = view.getLeft() - layoutParams.leftMargin
                val right = view.getRight() + layoutParams.rightMargin
                horizontalDivider.setBounds(left, top, right, bottom)
                horizontalDivider.draw(c)
            }
            if (mywidth > 0) {
                // The right line starts just past the right margin and runs the child's full
                // height, including its top and bottom margins.
                val top = view.getTop() - layoutParams.topMargin
                val bottom = view.getBottom() + layoutParams.bottomMargin
                val left = view.getRight() + layoutParams.rightMargin
                val right = left + verticalDivider.getIntrinsicWidth()
                verticalDivider.setBounds(left, top, right, bottom)
                verticalDivider.draw(c)
            }
        }
    }

    /**
     * Called for each child during layout, so the last-row scan repeats per child; it counts items
     * with state.itemCount, while drawing uses the adapter's count.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        firstRowIndex = -1
        val layoutManager = parent.layoutManager as GridLayoutManager
        for (i in state.itemCount - 1 downTo 0) {
            if (firstRowIndex != -1) {
                break
            }
            if (layoutManager.spanSizeLookup.getSpanIndex(i, layoutManager.spanCount) == 0) {
                firstRowIndex = i
            }
        }
        var righOffset = verticalDivider.getIntrinsicWidth()
        var bottomOffset =
            horizontalDivider.getIntrinsicHeight()
        val position = parent.getChildLayoutPosition(view)
        var count = 0
        // The walk goes back by child index, so only children currently attached to the
        // RecyclerView add to the span sum.
        var i = parent.indexOfChild(view)
        while (i >= 0 && parent.getChildAt(i) != null) {
            val lp = parent.getChildAt(i).getLayoutParams() as GridLayoutManager.LayoutParams
            count += lp.spanSize
            if (lp.spanIndex == 0) break
            i--
        }
        if (count == entireColumns) {
            righOffset = 0
        }
        // If firstRowIndex is -1 (no items), every position passes this test and no item gets a
        // bottom offset.
        if (position >= firstRowIndex) {
            bottomOffset = 0
        }
        // Only right and bottom are reserved and left and top stay 0, matching where drawDividers
        // paints.
        outRect.set(0, 0, righOffset, bottomOffset)
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // onDraw runs before the item views are drawn, so the dividers end up beneath them.
        super.onDraw(c, parent, state)
        drawDividers(parent, c)
    }

}
