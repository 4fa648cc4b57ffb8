/*
 * Binds MusicSongBean items into score-page rows showing cover, name and collect icon. Tapping the
 * icon reports the song to eventCallBack, and tapping the row opens CourseTwoActivity.
 */
package app.home.score

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldanex.app.R
import com.peldanex.app.bean.MusicSongBean
import com.peldanex.app.views.home.HomeActivity
import com.peldanex.app.views.home.scorepage.secondlevel.CourseTwoActivity
import app.util.ImageLoader
import app.util.ResourceUtil
import app.adapter.BaseMusicAdapter
import app.adapter.module.MusicItemCallback

class ScoreMusicAdapter(val eventCallBack: MusicSongClickListener) :
    BaseMusicAdapter<MusicSongBean, BaseViewHolder>(R.layout.item_home_music_sub_page_score), MusicItemCallback {

    override fun convert(holder: BaseViewHolder, item: MusicSongBean) {
        val ivBg = holder.getView<ImageView>(R.id.iv_bg)
        ImageLoader.loadImage(context, ivBg, item.img)

        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.name

        val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
        // Only collect == 1 shows the on icon; any other value, such as 0, shows the off icon.
        ivCollect.setImageDrawable(
            ResourceUtil.getDrawableRes(
                if (item.collect == 1) R.drawable.ic_music_collect_on else R.drawable.ic_music_collect_off
            )
        )

        // Both listeners are replaced on every convert call, so a recycled holder reports the item
        // it currently shows.
        ivCollect.setOnClickListener { eventCallBack.onSongClick(item) }

        holder.itemView.setOnClickListener {
            // The extras fix type at 1 and bg_color_type at 0, and pass the song id as first_id
            // and its name as title.
            val intent = Intent(this.context, CourseTwoActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("first_id", item.id)
            intent.putExtra("title", item.name)
            intent.putExtra("bg_color_type", 0)
            (this.context as HomeActivity).startActivity(intent)
        }
    }
}
