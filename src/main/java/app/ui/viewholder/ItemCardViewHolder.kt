/*
 * Fills a DeviceItemBinding card from a ToastBuilder item. bindItem first checks whether the whole
 * card should be hidden. It then shows or hides the icon, subtitle, status and title in turn.
 * Last, it sets the container's background, gravity, and either its height or its top padding.
 * Title clicks go through onItemClick, which calls this holder's listener first and then the
 * item's own listener. onViewAttachedToWindow makes the card span every column when it sits in a
 * staggered grid.
 */
package app.ui.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.DeviceItemBinding
import app.model.item.ToastBuilder
import app.util2.ScreenUtils

class ItemCardViewHolder(itemView: View, db: DeviceItemBinding, clickListener: View.OnClickListener? = null) : BaseViewHolder2<DeviceItemBinding>(itemView, db) {

    /**
     * Null means title clicks reach only the item's own listener.
     */
    private var clickListener: View.OnClickListener?

    init {
        this.clickListener = clickListener
    }

    /**
     * Called only from the title's click lambda, which bindItem sets after its ToastBuilder check,
     * so the cast holds.
     */
    private fun onItemClick(item: Any, view: View) {
        clickListener?.onClick(view)
        (item as ToastBuilder).clickListener?.onClick(view)
    }

    override fun bindItem(db: DeviceItemBinding, item: Any, position: Int) {
        if (item !is ToastBuilder) return
        // A backgroundColor of 8 hides every view and the container and ends binding, so none of
        // the later fields are applied for that item.
        if (item.backgroundColor == 8) {
            db.iconImage.visibility = View.GONE
            db.subtitleText.visibility = View.GONE
            db.statusText.visibility = View.GONE
            db.titleText.visibility = View.GONE
            db.container.visibility = View.GONE
            return
        } else
            db.container.visibility = View.VISIBLE
        // A nonzero gravity is used as the icon's image resource, and zero hides the icon.
        if (item.gravity != 0) {
            db.iconImage.setImageResource(item.gravity)
            db.iconImage.visibility = View.VISIBLE
        } else {
            db.iconImage.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.layoutRes)) {
            db.subtitleText.text = item.layoutRes
            db.subtitleText.visibility = View.VISIBLE
        } else {
            db.subtitleText.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.duration)) {
            db.statusText.text = item.duration
            db.statusText.visibility = View.VISIBLE
        } else {
            db.statusText.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            db.titleText.text = item.subtitle
            db.titleText.visibility = View.VISIBLE
            // The listener is replaced on every bind and captures the current item, so a recycled
            // card forwards clicks with the item it now shows.
            db.titleText.setOnClickListener { v -> onItemClick(item, v) }
            if (item.setTitleRes != 0) {
                db.titleText.setBackgroundResource(item.setTitleRes)
            }
            if (item.width != 0) {
                db.titleText.setTextColor(item.width)
            }
        } else {
            db.titleText.visibility = View.GONE
        }
        // A negative iconResId leaves the container's earlier background in place.
        if (item.iconResId >= 0) {
            db.container.setBackgroundColor(item.iconResId)
        }
        db.container.gravity = item.maxHeight

        // A nonzero maxWidth fixes the container height through dpToPx and skips the padding
        // branch. Otherwise, top-aligned content gets maxHeight2 dp of top padding, or 100 dp when
        // maxHeight2 is 0. For example, TOP or START passes the mask test, while CENTER_VERTICAL
        // does not.
        if (item.maxWidth != 0) {
            db.container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(item.maxWidth.toFloat()));
        } else if (item.maxHeight and Gravity.TOP == Gravity.TOP){
            if (item.maxHeight2 != 0) {
                db.container.setPadding(db.container.paddingLeft, ScreenUtils.dpToPx(item.maxHeight2.toFloat()), db.container.paddingRight, db.container.paddingBottom);
            } else {
                db.container.setPadding(db.container.paddingLeft,
                                        ScreenUtils.dpToPx(100f),
                                            db.container.paddingRight,
                                                db.container.paddingBottom);
            }
        }
    }

    /**
     * The full span applies only under StaggeredGridLayoutManager, and other layout params are
     * left as they are.
     */
    override fun onViewAttachedToWindow() {
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

}
