/*
 * Gives every item the same right and bottom spacing; the no-argument form takes its defaults from
 * ScreenUtils.dpToPx of 12 and 8.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    private var spacingBottom = ScreenUtils.dpToPx(12.0f)
    private var spacingRight = ScreenUtils.dpToPx(8.0f)

    constructor(spacingBottom: Int, spacingRight: Int) : this() {
        this.spacingBottom = spacingBottom
        this.spacingRight = spacingRight
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The indexed assignment calls Rect.set(left, top, right, bottom), leaving left and top at
        // 0.
        outRect[0, 0, spacingRight] = spacingBottom
    }


}
