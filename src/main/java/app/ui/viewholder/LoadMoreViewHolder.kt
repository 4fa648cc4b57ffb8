/*
 * Renders the list's load-more footer from an ActionBuilder. It can show a ring animation while
 * loading, a finished or failure text, or nothing at all. When it is attached it spans every
 * column of a staggered grid, and once it is laid out and on screen it reports to the listener.
 * Each state also resizes the container, so the hidden states take up no space.
 */
package app.ui.viewholder

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.TextLoadingBinding
import app.cell.listener.ClickListener
import app.model.item.ActionBuilder
import app.model.status.LoadStates
import app.util2.AppUtils

class LoadMoreViewHolder(
        itemView: View,
        dataBinding: TextLoadingBinding,
        private var listener: ClickListener<TextLoadingBinding>? = null)
    : BaseViewHolder2<TextLoadingBinding>(itemView, dataBinding) {

    override fun onViewAttachedToWindow() {
        // Captured before the delay, so the text visibility from binding time decides whether the
        // listener fires.
        val hasScrollAnimator = binding.text.visibility == View.VISIBLE
        // Wait for layout so the on-screen bounds can be checked
        itemView.postDelayed({ onVisibilityChanged(hasScrollAnimator) }, 50)
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // Full span keeps the footer on its own row across all staggered columns.
            layoutParams.isFullSpan = true
        }
    }

    private fun onVisibilityChanged(hasScrollAnimator: Boolean) {
        val bounds = Rect()
        itemView.getGlobalVisibleRect(bounds)
        // A zero-height visible rect means the footer is off screen or not laid out, and the
        // listener is not called.
        val visible = bounds.height() > 0
        if (visible && hasScrollAnimator) {
            listener?.onAttached(binding)
        }
    }

    override fun bindItem(db: TextLoadingBinding, item: Any, position: Int) {
        if (item is ActionBuilder) {
            db.model = item
            val loadMoreResId = item.iconResId
            // iconResId is passed straight to setBackgroundColor as a colour value, and any
            // negative value leaves the background unchanged.
            if (loadMoreResId >= 0) {
                db.container.setBackgroundColor(loadMoreResId)
            }
            val loadState = item.status
            if (loadState == LoadStates.LoadState.LOADING) {
                db.loadingText.visibility = View.VISIBLE
                db.text.visibility = View.GONE
                db.loadingText.setLoadingText(item.tag)
                AppUtils.getApplication()?.resources?.let { res ->
                    val tintColor = res.getColor(item.marginStart)
                    db.loadingText.loadingTextView?.setTextColor(tintColor)
                }
                // A positive marginStart2 picks the image ring; otherwise width and visibility,
                // when positive, are colour resource ids for the circle ring.
                if (item.marginStart2 > 0) {
                    db.loadingText.hideCircleRing()
                    db.loadingText.setLoadingImage(item.marginStart2)
                    db.loadingText.imageRingView?.start()
                } else {
                    db.loadingText.hideImageRing()
                    if (item.width > 0) {
                        val circleColor = AppUtils.getApplication()?.resources?.getColor(item.width) ?: 0
                        db.loadingText.setCircleColor(circleColor)
                    }
                    if (item.visibility > 0) {
                        val color = AppUtils.getApplication()?.resources?.getColor(item.visibility) ?: 0
                        db.loadingText.setRingColor(color)
                    }
                    db.loadingText.circleRingView?.start()
                }
                // The cast requires container to be laid out directly by the RecyclerView.
                val params = db.container.layoutParams as RecyclerView.LayoutParams
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT
                db.container.layoutParams = params
            } else if (loadState == LoadStates.LoadState.COMPLETE) {
                // textColor is used as a View visibility value, and it is overridden to GONE near
                // the top of the list or when there is no text, e.g. with maxLines 10, position 8
                // hides the text, while position 12 with text uses textColor.
                var visibility = item.textColor
                if (position <= item.maxLines || TextUtils.isEmpty(item.text)) {
                    visibility = View.GONE
                }
                db.loadingText.circleRingView?.stopAnimator()
                db.loadingText.imageRingView?.stopAnimator()
                db.loadingText.visibility = View.GONE
                db.text.visibility = visibility
                db.text.text = item.text
                val params = db.container.layoutParams as RecyclerView.LayoutParams
                if (visibility == View.GONE) {
                    // Width and height 0 collapse the footer so no empty row is left at the end of
                    // the list.
                    params.width = 0
                    params.height = 0
                } else {
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT
                }
                db.container.layoutParams = params
            } else if (loadState == LoadStates.LoadState.LOAD_FAIL) {
                db.loadingText.circleRingView?.stopAnimator()
                db.loadingText.imageRingView?.stopAnimator()
                db.loadingText.visibility = View.GONE
                db.text.visibility = View.VISIBLE
                // The failure message comes from contentDescription.
                db.text.text = item.contentDescription
                val params = db.container.layoutParams as RecyclerView.LayoutParams
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT
                db.container.layoutParams = params
            } else {
                // Any other state stops both rings and collapses the footer.
                db.loadingText.circleRingView?.stopAnimator()
                db.loadingText.imageRingView?.stopAnimator()
                db.loadingText.visibility = View.GONE
                db.text.visibility = View.GONE
                val params = db.container.layoutParams as RecyclerView.LayoutParams
                params.width = 0
                params.height = 0
                db.container.layoutParams = params
            }
        }
    }
}
