package app.score

import android.content.Context

/** Where the player page lives: the updated copy in filesDir when newer, else the shipped assets. */
object AssetPaths {
    fun playerDir(context: Context): String = SheetPlayerUpdater.getSheetPlayerPath(context)
}
