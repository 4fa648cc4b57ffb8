/*
 * Shows each home video entry as a card with its image and name, and sends a tap either to video
 * playback or to the purchase screen. convert binds the views and sets a click handler that checks
 * the entry's VIP flag against the login session before it picks a destination.
 */
package app.home.video

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.adapter.BaseMusicAdapter
import app.adapter.module.MusicItemCallback
import app.session.LoginSession
import app.util.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldanex.app.R
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ContentBean
import com.peldanex.app.bean.ContentListData
import com.peldanex.app.bean.HomeVideoBean
import com.peldanex.app.views.purchase.PurchaseActivity
import com.peldanex.app.views.video.VideoActivity

class HomeVideoAdapter : BaseMusicAdapter<HomeVideoBean, BaseViewHolder>(R.layout.item_home_theory_full_video),
    MusicItemCallback {
    override fun convert(holder: BaseViewHolder, item: HomeVideoBean) {
        ImageLoader.loadImage(adapterContext(), holder.getView<ImageView>(R.id.iv_card_bg), item.img)
        holder.getView<TextView>(R.id.tv_card_name).text = item.name
        // The listener captures the item from this bind, and setting it again on each bind
        // replaces the old one, so a recycled holder never opens a stale entry.
        holder.itemView.setOnClickListener {
            openVideoOrPurchase(item)
        }
    }

    // VIP-only videos send non-VIP users to the purchase screen.
    private fun openVideoOrPurchase(item: HomeVideoBean) {
        // Only a flag value of exactly 1 marks an entry as VIP-only; any other value opens the
        // video whatever the session says.
        if (item.is_vip == 1 && !LoginSession.isVip()) {
            toPurchase()
        } else {
            toVideoIntent(item)
        }
    }

    private fun toVideoIntent(item: HomeVideoBean) {
        val intent = Intent(AppApplication.instance, VideoActivity::class.java)
        val bundle = Bundle()
        // Wraps the entry as a one-item content list, so the player gets only this video's id and
        // url, and the other ContentBean fields keep their defaults.
        val data = ContentListData(
            listOf(
                ContentBean(
                    id = item.id,
                    video = item.url
                )
            )
        )
        // The list goes in as a Serializable extra under this key, so the reading side must use
        // the same string.
        bundle.putSerializable("intent_key_content_bean", data)
        intent.putExtras(bundle)
        ActivityUtils.startActivity(intent)
    }

    private fun toPurchase() {
        ActivityUtils.startActivity(Intent(AppApplication.instance, PurchaseActivity::class.java))
    }

}
