/*
 * Holds the observable state of the score screen: visibility, playback status, score data, the
 * selected positions and a counter that observers can watch.
 */
package app.score3

import androidx.databinding.ObservableField
import com.peldanex.musicxmlmodule.bean.MusicScoreBean
import playback.AiPlayStatus

class ScoreViewModel {
    //曲谱界面的可见性
    val visible = ObservableField<Boolean>(true)

    fun setVisible(value: Boolean) {
        if (visible.get() != value) {
            visible.set(value)
        }
    }

    //曲谱播放状态
    val state = ObservableField<AiPlayStatus>()

    //曲谱数据
    val score = ObservableField<MusicScoreBean>()

    //选中的位置
    val selection = ObservableField<Pair<List<Int>, Boolean>>()

    //统计第几次
    val count = ObservableField<Int>()

    fun countPlus() {
        // A count that has never been set counts as 0, so the first call sets it to 1.
        count.set((count.get() ?: 0) + 1)
    }

    fun setSelection(value: List<Int>?, focusing: Boolean) {
        if (value == null) {
            return
        }
        // toList copies the list, so later changes to the caller's list do not reach the stored
        // selection. A null list leaves the old selection in place.
        selection.set(value.toList() to focusing)
    }
}
