package app.score

import android.content.Context
import renrevel.library.sheetplayer.SheetPlayerView
import java.io.File

/** Loads a score file into a view and hands its XML to the caller. */
class SheetFetcher(private val context: Context) {
    fun fetch(view: SheetPlayerView, file: File, callback: ScoreLoadCallback) {
        view.loadSheetFromFile(file)
        SheetPlayer.readXml(file) { xml -> callback.onScoreLoaded(xml) }
    }
}
