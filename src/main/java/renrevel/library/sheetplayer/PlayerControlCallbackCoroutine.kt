/*
 * Sends a measure and index to the sheet player, then to the chord-placed listener; either is
 * skipped when null or already collected.
 */
package renrevel.library.sheetplayer

import java.lang.ref.WeakReference
import app.score.ChordPlacedToListener as ChordPlacedCallback
import player.ISheetPlayer

internal suspend fun playerControlCallbackCoroutine(
    view: SheetPlayerView,
    measure: Int,
    index: Int) {
    val sheetPlayer: ISheetPlayer? = view.getSheetPlayer()
    sheetPlayer?.onClickMeasure(measure, index)

    val cb: WeakReference<ChordPlacedCallback>? = view.getChordPlacedToCallback()
    cb?.get()?.onChordPlaced(measure, index)
}
