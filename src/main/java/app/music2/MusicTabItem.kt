/*
 * Holds observable title, colour and selected state for a tab built from a MusicTabBean.
 */
package app.music2

import android.graphics.Color
import androidx.databinding.ObservableField
import com.peldanex.app.bean.MusicTabBean

class MusicTabItem(data: MusicTabBean) {
    val tab: MusicTabBean = data
    val selected = ObservableField<Boolean>()
    val title = ObservableField<String>()
    val color = ObservableField<Int>()

    init {
        title.set(data.name ?: "")
        // A missing bg_color becomes a colour with zero alpha; text parseColor cannot read makes
        // it throw.
        color.set(Color.parseColor(data.bg_color ?: "#00FFFFFF"))
    }
}
