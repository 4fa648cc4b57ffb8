/*
 * Callback the score adapter invokes with the song whose collect icon was tapped.
 */
package app.home.score

import com.peldanex.app.bean.MusicSongBean

interface MusicSongClickListener {
    fun onSongClick(bean: MusicSongBean)
}
