/*
 * Reads a file as XML text through the native library and delivers the string, or null, to the
 * callback on the main thread.
 */
package app.score

import com.sun.jna.Pointer

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class XmlReadLoader(
    private val file: File,
    private val callback: (String?) -> Unit
) {

    fun run() {
        val absolutePath = file.absolutePath
        val nativeValue: Pointer? = SheetPlayer.NativeLib.instance.nativeReadXml(absolutePath)
        // The text is copied into a Kotlin string before the release call below.
        val convertPointerStr: String? = nativeValue?.getString(0)

        // The native buffer is freed once its contents have been copied.
        SheetPlayer.NativeLib.instance.nativeReleaseXml(nativeValue)

        // Only the callback moves to the main thread; the native read above runs on the caller's
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            callback(convertPointerStr)
        }
    }
}
