/*
 * Sets grid item offsets from the adapter position: each item gets equal horizontal padding, and a
 * top gap is added once the position passes spanCount.
 */
package app.home.score

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Desc:GridLayoutManager item spacing
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val topSpacing: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        // All three column cases give spacing / 2 per side; spacing 10 yields 5 left and 5 right,
        // so adjacent items sit 10 apart.
        if (position % spanCount == 0) {
            // first
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        } else if (position % spanCount == spanCount - 1) {
            // last
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
        // With spanCount 3, positions 0 to 3 get no top offset, and positions from 4 onward get
        // topSpacing.
        if (position > spanCount) {
            outRect.top = topSpacing
        }
    }

}
