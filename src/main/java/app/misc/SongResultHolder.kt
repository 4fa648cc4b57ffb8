/*
 * Process-wide holder of one event that pairs a Boolean flag with a song.
 */
package app.misc

import com.peldanex.app.bean.MusicSongBean
import com.peldanex.basemodule.base.SingleLiveEvent

/**
 * 携带布尔标记与歌曲的共享事件
 */
object SongResultHolder {
    val songResult: SingleLiveEvent<Pair<Boolean, MusicSongBean>> = SingleLiveEvent()
}
