/*
 * Adds the same right gap to every item of the RecyclerView, the last item included.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RightSpacingDecoration(private var rightSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = rightSpacing
        }
    }
