package app.score

import android.util.Log
import java.io.File

class XmlFetchCallback : (File?) -> Unit {
    private val callback: (String) -> Unit

    constructor(cb: (String) -> Unit) {
        callback = cb
    }

    // Logs the fetched file and hands it to the XML loader when present.
    override fun invoke(file: File?) {
        Log.d("SheetPlayer", "fetchXML result:" + file?.absolutePath)
        // On a null file only the log line runs, and callback is never called.
        if (file != null) {
            SheetPlayer.xmlLoader.parse(file, callback)
        }
    }
}
