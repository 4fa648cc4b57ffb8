/*
 * Data-binding wrapper for a MusicSongBean; the constructor copies name, image, collected flag and
 * star rating into observable fields, with a null name or image becoming an empty string.
 * setCollected updates both the observable and the bean's collect value.
 */
package app.music2

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import app.model.item.Describable
import app.util.RichTextBuilder
import com.peldanex.app.R
import com.peldanex.app.bean.MusicSongBean
import com.peldanex.basemodule.base.BaseApplication

class MusicSongItem(data: MusicSongBean) : Describable {
    val song: MusicSongBean = data
    val name = ObservableField<String>()
    val collected = ObservableField<Boolean>()
    val image = ObservableField<String>()
    val stars = ObservableField<SpannableStringBuilder>()

    init {
        name.set(data.name ?: "")
        // Null or any value other than 1 counts as not collected.
        collected.set(data.collect != null && data.collect == 1)
        image.set(data.img ?: "")

        // One star icon per rating point
        stars.set(RichTextBuilder(BaseApplication.context).run {
            // A null rating gives the range 1..0, which is empty, so no icons are added; a rating
            // of 3 appends three.
            for (i in 1..if (data.stars == null) {
                0
            } else {
                data.stars
            }) {
                appendResImage(R.drawable.ic_music_stars_on)
            }
            builder
        })
    }

    override fun describe(): String {
        // The identity string is the bean's hashCode in decimal.
        return song.hashCode().toString()
    }

    fun setCollected(c: Boolean) {
        collected.set(c)
        song.collect = if (c) 1 else 0
    }
}
