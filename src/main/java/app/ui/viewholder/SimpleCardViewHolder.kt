/*
 * Fills a ListItemBinding row from a PopupBuilder item. It sets the container's background and
 * gravity, its height or top padding, an optional subtitle and icon, and a clickable title. Icon
 * and subtitle visibility is first taken from marginBottom and then overwritten by the title and
 * colorRes checks, so those later checks decide what shows. Title clicks reach only the listener
 * passed to the constructor. When attached inside a staggered grid, the row spans all columns.
 */
package app.ui.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.ListItemBinding
import app.model.item.PopupBuilder
import app.util2.ScreenUtils

class SimpleCardViewHolder : BaseViewHolder2<ListItemBinding> {
    /**
     * Null makes title clicks do nothing.
     */
    private var clickListener: View.OnClickListener?;

    private fun onItemClick(view: View) {
        clickListener?.onClick(view)
    }

    constructor(itemView: View, db: ListItemBinding, clickListener: View.OnClickListener? = null) : super(itemView, db) {
        this.clickListener = clickListener
    }

    override fun bindItem(db: ListItemBinding, item: Any, position: Int) {
        // Items of any other type are ignored, so the row keeps whatever it showed before.
        if (item !is PopupBuilder) return
        if (item.iconResId >= 0) {
            db.container.setBackgroundColor(item.iconResId)
        }
        db.container.gravity = item.gravity
        db.iconImage.visibility = item.marginBottom
        db.subtitleText.visibility = item.marginBottom
        if (!TextUtils.isEmpty(item.title)) {
            db.subtitleText.text = item.title
            db.subtitleText.visibility = View.VISIBLE
        } else {
            db.subtitleText.visibility = View.GONE
        }
        if (item.colorRes != 0) {
            db.iconImage.setImageResource(item.colorRes)
            db.iconImage.visibility = View.VISIBLE;
        } else {
            db.iconImage.visibility = View.GONE;
        }

        if (item.width != 0) {
            // The builder's width field is the row height, used as pixels here, unlike maxWidth below, which is converted from dp.
            db.container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.width);
        } else if (item.gravity and Gravity.TOP == Gravity.TOP){
            // Top-aligned rows get maxWidth dp of top padding, or 100 dp when maxWidth is 0. The
            // left, right and bottom padding are kept as they are.
            if (item.maxWidth != 0) {
                db.container.setPadding(db.container.paddingLeft, ScreenUtils.dpToPx(item.maxWidth.toFloat()), db.container.paddingRight, db.container.paddingBottom);
            } else {
                db.container.setPadding(db.container.paddingLeft,
                    ScreenUtils.dpToPx(100f),
                    db.container.paddingRight,
                    db.container.paddingBottom);
            }
        }
        // A zero duration keeps whatever title background the recycled view already had.
        if (item.duration != 0) {
            db.titleText.setBackgroundResource(item.duration)
        }
        db.titleText.text = item.label;
        db.titleText.visibility = if (TextUtils.isEmpty(item.label)) View.GONE else View.VISIBLE
        // The listener is rebound on every bind and receives only the clicked view, not the item.
        db.titleText.setOnClickListener { v -> onItemClick(v) }
    }

    /**
     * Only StaggeredGridLayoutManager params are changed.
     */
    override fun onViewAttachedToWindow() {
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

}
