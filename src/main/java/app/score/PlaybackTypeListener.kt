/*
 * Callback pair reporting a PreludeEvent type change and, separately, an integer delay.
 */
package app.score

import renrevel.library.sheetplayer.PreludeEvent

interface PlaybackTypeListener {
    fun onTypeChanged(type: PreludeEvent)

    fun onDelay(ms: Int)
}
