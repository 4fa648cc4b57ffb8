/*
 * Shows a padded, animating circle loader while the ActionBuilder status is LOADING. Every other
 * status hides the loader, removes the padding and stops the animation, and items of other classes
 * leave the views as they are.
 */
package app.ui.viewholder

import android.view.View
import app.binding2.CircleLoadingBinding
import app.model.item.ActionBuilder
import app.model.status.LoadStates
import app.util2.ScreenUtils

class LoadingFooterViewHolder(itemView: View, dataBinding: CircleLoadingBinding)
    : BaseViewHolder2<CircleLoadingBinding>(itemView, dataBinding) {

    override fun bindItem(db: CircleLoadingBinding, item: Any, position: Int) {
        if (item is ActionBuilder) {
            val loadState = item.status
            if (loadState == LoadStates.LoadState.LOADING) {
                db.container.visibility = View.VISIBLE
                db.loadingView.visibility = View.VISIBLE
                // The 16 dp side padding exists only while loading, so the hidden footer adds no
                // width.
                db.container.setPadding(ScreenUtils.dpToPx(16f), 0, ScreenUtils.dpToPx(16f), 0)
                db.loadingView.start()
            } else {
                db.container.visibility = View.GONE
                db.loadingView.visibility = View.GONE
                db.container.setPadding(0, 0, 0, 0)
                db.loadingView.stopAnimator()
            }
        }
    }
}
