/*
 * Receives the result of a URL load, logs its path and passes a non-null file to loadFile.
 */
package app.score

import android.util.Log

import java.io.File

class UrlLoadCallback(
    private val player: SheetPlayer,
    private val initMidi: Boolean,
) : (File?) -> Unit {

    override fun invoke(file: File?) {
        Log.d("SheetPlayer", "load url result:" + file?.absolutePath)

        file?.let {
            player.loadFile(it, initMidi)
        }
    }
}
