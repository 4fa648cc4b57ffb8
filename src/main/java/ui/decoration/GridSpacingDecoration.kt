/*
 * Spaces out grid items. Each item gets half the spacing on its left and right, so neighbours end
 * up a full spacing apart. Every row after the first also gets topSpacing above it.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spanCount: Int, private var topSpacing: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example with spanCount 3, spacing 20 and topSpacing 16: position 4 is in the second row,
        // so it gets left 10, right 10 and top 16.
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        when {
            position % spanCount == 0 -> {
                outRect.left = this.spacing / 2
                outRect.right = this.spacing / 2
            }
            position % spanCount == spanCount - 1 -> {
                outRect.left = this.spacing / 2
                outRect.right = this.spacing / 2
            }
            else -> {
                outRect.left = this.spacing / 2
                outRect.right = this.spacing / 2
            }
        }
        if (position >= spanCount) {
            outRect.top = topSpacing
        }
    }
}
