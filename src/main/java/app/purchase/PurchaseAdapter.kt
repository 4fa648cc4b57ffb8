/*
 * Binds membership purchase options to item_purchase rows and tracks one selected option. The
 * selection lives in selectId and selectItem. The first bind of position 0 picks that item by
 * default, and a row click replaces the pick. Both paths report the chosen GoodsBean through
 * selectCallBack. convert reads the selection on every bind: the selected row gets theme-colored
 * styling and the others black-on-white.
 */
package app.purchase

import app.adapter.BaseMusicAdapter
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldanex.app.R
import com.peldanex.app.bean.GoodsBean
import com.noober.background.drawable.DrawableCreator
import app.util.ResourceUtil
import app.util.ScreenUtils

class PurchaseAdapter(val selectCallBack: (GoodsBean) -> Unit) : BaseMusicAdapter<GoodsBean, BaseViewHolder>(R.layout.item_purchase) {

    /**
     * Readable from outside but changed only by this adapter; stays null until position 0 is first
     * bound or a row is clicked.
     */
    var selectItem: GoodsBean? = null
        private set

    //是否选择中
    private var selectId = -1


    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        val bl: View = holder.getView(R.id.bl_view)
        val ivHot: ImageView = holder.getView(R.id.iv_hot)
        val tvType: TextView = holder.getView(R.id.tv_membership_type)
        val tvPrice: TextView = holder.getView(R.id.tv_regular_price)
        val tvLinePrice: TextView = holder.getView(R.id.tv_crossed_price)
        val tvDeadline: TextView = holder.getView(R.id.tv_sell_desc)
        val tvMonthPrice: TextView = holder.getView(R.id.tv_price_desc)
        tvType.text = item.membership_type ?: " "
        // Strips every ".00", so "19.00" shows as "19". A null price shows a single space.
        tvPrice.text = (item.regular_price ?: " ").replace(".00", "")
        tvLinePrice.text = (item.crossed_price ?: " ").replace(".00", "")
        tvDeadline.text = item.sell_desc ?: " "
        tvMonthPrice.text = item.price_desc ?: " "
        // is_hot must be the exact string "1". INVISIBLE keeps the icon's space in the layout,
        // unlike GONE.
        ivHot.visibility = if("1" == item.is_hot)  View.VISIBLE else View.INVISIBLE
        // OR adds the strike-through flag without clearing other paint flags, and setting it again
        // on a recycled holder changes nothing.
        tvLinePrice.paintFlags = tvLinePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Default selection runs only while nothing is selected. If the first item's id is null,
        // selectId stays -1, so every later bind of that item runs this branch and calls
        // selectCallBack again.
        if (getItemPosition(item) == 0 && selectId == -1) {
            //初始化
            selectId = item.id?.toInt() ?: -1
            selectItem = item
            //通知
            selectCallBack.invoke(item)

        }

        // Selected row: white text on a theme-pink tab with two corners rounded by 10dp, and the
        // card outlined with a 2dp pink stroke.
        if (selectId ==  item.id) {
            tvType.setTextColor(ResourceUtil.getColorRes(R.color.white))
            tvType.background = DrawableCreator.Builder().setCornersRadius(0f, 0f, ScreenUtils.dp2px(10f).toFloat(), ScreenUtils.dp2px(10f).toFloat())
                .setSolidColor(ContextCompat.getColor(context, R.color.theme_main_color_ff6c98))
                .build()
            bl.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dp2px(10f).toFloat())
                .setStrokeColor(ContextCompat.getColor(context, R.color.theme_main_color_ff6c98))
                .setStrokeWidth(ScreenUtils.dp2px(2f).toFloat())
                .build()
        } else {
            // Unselected row uses the same shapes in black and white, so a recycled view loses any
            // earlier highlight.
            tvType.setTextColor(ResourceUtil.getColorRes(R.color.black))
            tvType.background = DrawableCreator.Builder().setCornersRadius(0f, 0f, ScreenUtils.dp2px(10f).toFloat(), ScreenUtils.dp2px(10f).toFloat())
                .setSolidColor(ContextCompat.getColor(context, R.color.white))
                .build()

            bl.background = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dp2px(10f).toFloat())
                .setStrokeColor(ContextCompat.getColor(context, R.color.white))
                .setStrokeWidth(ScreenUtils.dp2px(2f).toFloat())
                .build()
        }
        // A click replaces the selection, reports it, then rebinds all rows so the old selection
        // is redrawn unselected. A null id sets selectId back to -1.
        holder.itemView.setOnClickListener {
            selectId = item.id?.toInt() ?: -1
            selectItem = item
            //通知
            selectCallBack.invoke(item)
            notifyDataSetChanged()
        }

    }
}
