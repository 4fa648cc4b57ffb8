/*
 * Resolves a URL to a local file under filesDir/ccmz named by the MD5 hex digest of the URL. The
 * cached file goes straight to the callback, and otherwise a DownloadTask that receives the same
 * callback is started.
 */
package app.score

import android.content.Context
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SoundFontLoader {
    @Throws(NoSuchAlgorithmException::class)
    fun loadFile(context: Context, url: String, callback: (File?) -> Unit) {
        val md5FileName = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray())
            .map { String.format("%02x", it)}
            .joinToString(separator = "")
        val cachedFile = File(context.filesDir, "ccmz/${md5FileName}")
        if (cachedFile.exists()) {
            callback.invoke(cachedFile)
        } else {
            DownloadTask(callback).execute(url, cachedFile.absolutePath)
        }
    }
}
