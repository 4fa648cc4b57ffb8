/*
 * Downloads a URL with OkHttp, on a dispatcher the caller supplies, into cacheDir/score, naming
 * the file by the MD5 hex of the URL. Progress, success and failure are reported through the
 * callback on the main thread. The body is streamed into a .part file, which is renamed to the
 * final name only after the whole body has been written.
 */
package download

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/** Downloads a score file into the cache directory; callbacks come on the main thread. */
object ScoreDownloader {

    interface DownloadCallback {
        fun onProgress(progress: Int)
        fun onFailed()
        fun onDownloaded(file: File)
    }

    private val client by lazy { OkHttpClient() }

    fun download(url: String, dispatcher: CoroutineDispatcher, callback: DownloadCallback) {
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception in fetch, whether from the network or a file, ends in onFailed, as
            // does a null result.
            val file = try {
                withContext(dispatcher) { fetch(url, callback) }
            } catch (e: Exception) {
                null
            }
            if (file != null) callback.onDownloaded(file) else callback.onFailed()
        }
    }

    private fun fetch(url: String, callback: DownloadCallback): File? {
        if (url.isBlank()) return null
        val dir = File(com.peldanex.basemodule.base.BaseApplication.context.cacheDir, "score")
        dir.mkdirs()
        // The same URL always maps to the same 32-character hex file name.
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val target = File(dir, name)
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body() ?: return null
            if (!response.isSuccessful) return null
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported.
            val total = body.contentLength()
            val tmp = File(dir, "$name.part")
            body.byteStream().use { input ->
                tmp.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            // For example, 512 of 2048 bytes gives 25.
                            val progress = (done * 100 / total).toInt()
                            GlobalScope.launch(Dispatchers.Main) { callback.onProgress(progress) }
                        }
                    }
                }
            }
            // A failed rename returns null, which the caller reports as onFailed.
            if (!tmp.renameTo(target)) return null
        }
        return target
    }
}
