/*
 * Writes score bytes to a cache file and asks the native player to load that path, optionally
 * initialising MIDI.
 */
package app.score

import java.io.File
import java.io.FileOutputStream

internal class PlayerFileLoader(
    private val player: SheetPlayer,
    private val bytes: ByteArray,
    private val initMidi: Boolean
) {

    fun run() {
        // Without a live app context there is no cache directory, so nothing is loaded.
        val context = player.appContextRef.get() ?: return

        // The name is fixed, so each load overwrites the previous file.
        val file = File(context.cacheDir, "tmp.ccmz")

        try {
            val outputStream = FileOutputStream(file)
            outputStream.write(bytes)
            outputStream.flush()
            outputStream.close()

            player.logMessage("SheetPlayer load initMidi=$initMidi")

            val library = SheetPlayer.NativeLib.instance
            library.nativePlayerLoad(player.nativePlayer, file.absolutePath, initMidi)
        } catch (e: Exception) {
        }
    }
}
