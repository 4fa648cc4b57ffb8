package app.score

import android.content.Context
import com.sun.jna.Library
import com.sun.jna.Pointer
import java.io.File

/**
 * The sheet player's native side ("powerplayer" through JNA) and its file helpers.
 */
class SheetPlayer {

    interface NativeLib : Library {
        fun nativeReadXml(path: String): Pointer?
        fun nativeReleaseXml(xml: Pointer?)

        companion object {
            val instance: NativeLib by lazy { PowerPlayerLibraryLoader() }
            fun instance(): NativeLib = instance
        }
    }

    /** Reads score XML files through the native reader. */
    object XmlLoader {
        fun parse(file: File, callback: (String) -> Unit) {
            XmlReadLoader(file) { xml -> if (xml != null) callback(xml) }.run()
        }
    }

    companion object {
        val xmlLoader = XmlLoader

        fun readXml(file: File, callback: (String?) -> Unit) {
            XmlReadLoader(file, callback).run()
        }

        /** Copies an asset to [target]; a missing asset leaves [target] as it was and returns false. */
        fun copyAsset(context: Context, assetPath: String, target: File): Boolean {
            return try {
                context.assets.open(assetPath).use { source ->
                    target.parentFile?.mkdirs()
                    target.outputStream().use { source.copyTo(it) }
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
