package app.score

import renrevel.library.sheetplayer.PreludeEvent
import kotlinx.coroutines.CoroutineScope

private class NotifyEventJob(val preludeState: Int, val sheetPlayer: SheetPlayer) {
    operator fun invoke(job: CoroutineScope) {
        // Codes above 100 are passed on as raw values; lower ones are PreludeEvent ordinals
        if (preludeState > 100) {
            // Nothing is sent when no phrase listener is set.
            sheetPlayer.playbackTypeListenerRef?.get()?.onDelay(preludeState)
        } else {
            // Uses values() directly, so a negative or too-large code throws
            // ArrayIndexOutOfBoundsException.
            sheetPlayer.playbackTypeListenerRef?.get()?.onTypeChanged(
                PreludeEvent.values()[preludeState]
            )
        }
    }
}
