/*
 * Divider decoration for RecyclerView grids. getItemOffsets reserves a right gap equal to the
 * divider's intrinsic width and a bottom gap equal to its intrinsic height for each item, and
 * drops one of them for items judged to be in the last row or last column. Those tests use the
 * layout position, the span count and the adapter item count, and handle GridLayoutManager and
 * StaggeredGridLayoutManager by orientation; any other layout manager gives every item both gaps.
 * onDraw paints the same drawable as a line under each attached child and a strip to its right,
 * without the row and column checks.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LinearDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * 取得列数
     */
    private fun getSpanCount(view: RecyclerView): Int {
        // -1 marks a layout manager without spans; isLastColumn and isLastRow only use spanCount
        // in their grid branches, so -1 is never used as a divisor.
        var spanCount = -1
        when (val layoutManager = view.layoutManager) {
            is GridLayoutManager -> {
                spanCount = layoutManager.spanCount
            }
            is StaggeredGridLayoutManager -> {
                spanCount = layoutManager.spanCount
            }
        }
        return spanCount
    }

    /**
     * 是否是最后一列
     */
    private fun isLastColumn(view: RecyclerView, position: Int, spanCount: Int, childCount: Int): Boolean {
        when (val layoutManager = view.layoutManager) {
            is GridLayoutManager -> {
                // Grid positions fill row by row: with spanCount 3, positions 2, 5 and 8 end their
                // rows; span sizes above 1 are not taken into account.
                if ((position + 1) % spanCount == 0) {
                    return true
                }
            }
            is StaggeredGridLayoutManager -> {
                // In a vertical staggered grid, columns follow position the same way as in a plain
                // grid; when it is horizontal, rows and columns swap roles.
                val orientation = layoutManager.getOrientation()
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((position + 1) % spanCount == 0) {
                        return true
                    }
                } else {
                    // With 10 items and spanCount 3 the threshold is 10 - 1 = 9, so only position
                    // 9 counts as the last column.
                    if (position >= childCount - childCount % spanCount) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 是否是最后一行
     */
    private fun isLastRow(view: RecyclerView, position: Int, spanCount: Int, childCount: Int): Boolean {
        when (val layoutManager = view.layoutManager) {
            is GridLayoutManager -> {
                // With 11 items and spanCount 3 the threshold is 11 - 2 = 9, so positions 9 and 10
                // form the last row.
                if (position >= childCount - childCount % spanCount) {
                    return true
                }
            }
            is StaggeredGridLayoutManager -> {
                val orientation = layoutManager.getOrientation()
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if (position >= childCount - childCount % spanCount) {
                        return true
                    }
                } else {
                    // For horizontal staggered layouts, the last row is decided by position modulo
                    // spanCount, as the last column is in the vertical case.
                    if ((position + 1) % spanCount == 0) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * 画水平分割线
     */
    fun drawVertical(c: Canvas, parent: RecyclerView) {
        val childCount = parent.getChildCount()

        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val left = child.getLeft() - params.leftMargin
            // The line is lengthened by the divider width so it also fills the corner under the
            // right-hand strip.
            val right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth()
            val top = child.getBottom() + params.bottomMargin
            val bottom = top + divider.getIntrinsicHeight()

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    /**
     * 画垂直分割线
     */
    fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val childCount = parent.getChildCount()

        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val top = child.getTop() - params.topMargin
            val bottom = child.getBottom() + params.bottomMargin
            // The strip starts just past the child's right margin and covers its full height,
            // including vertical margins.
            val left = child.getRight() + params.rightMargin
            val right = left + divider.getIntrinsicWidth()

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Lines are painted for every attached child, including last-row and last-column ones that
        // reserve no gap on that side.
        drawVertical(c, parent)
        drawHorizontal(c, parent)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildLayoutPosition(view)
        val spanCount = getSpanCount(parent)
        // This is the adapter's item count, or 0 with no adapter, not the number of attached
        // views.
        val childCount = (parent.getAdapter()?.itemCount ?: 0)
        // Last row is tested first, so an item that is both in the last row and the last column
        // keeps its right gap and loses only the bottom one.
        if (isLastRow(parent, childAdapterPosition, spanCount, childCount)) {
            // 如果是最后一行,则不需要绘制底部
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0)
        } else if (isLastColumn(parent, childAdapterPosition, spanCount, childCount)) {
            // 如果是最后一列,则不需要绘制右边
            outRect.set(0, 0, 0, divider.getIntrinsicHeight())
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight())
        }
    }

}
