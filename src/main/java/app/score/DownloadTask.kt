/*
 * Downloads a URL to a path on an AsyncTask background thread and passes the resulting File, or
 * null, to the callback on the main thread.
 */
package app.score

import android.os.AsyncTask
import android.util.Log
import java.io.File

class DownloadTask(var callback: ((File?) -> Unit)?) :
    AsyncTask<String, Void, File?>() {
    override fun doInBackground(vararg params: String): File? {
        val url = params.getOrNull(0)
        if (url != null) {
            val path = params.getOrNull(1)
            if (path != null) {
                // Writes to path.tmp and swaps it in only after a successful download, so a failed
                // one leaves any existing file at path as it was.
                val tmpFile = File("${path}.tmp")
                tmpFile.parentFile?.mkdirs()
                Log.d("DownloadTask", "download start:${url}")
                val result = FileDownloader.download(url, tmpFile) {
                    isCancelled
                }
                Log.d("DownloadTask", "download result:${result}")
                if (result) {
                    try {
                        File(path).delete()
                        tmpFile.renameTo(File(path))
                    } catch (e: Exception) {

                    }
                    return File(path)
                }
            }
        }

        return null
    }

    /**
     * AsyncTask skips this when the task was cancelled, so the callback never fires in that case.
     */
    override fun onPostExecute(result: File?) {
        callback?.invoke(result)
        callback = null
    }
}
