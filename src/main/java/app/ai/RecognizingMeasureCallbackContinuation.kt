/*
 * Shows the measure and chord being recognized on the sheet view, if it is a SheetPlayerView.
 */
package app.ai

import renrevel.library.sheetplayer.SheetPlayerView

internal suspend fun AiPlayer.onRecognizingMeaCallback(measure: Int, chord: Int) {
    (sheetViewRef?.get() as? SheetPlayerView)?.showRecognizingMeasure(measure, chord)
}
