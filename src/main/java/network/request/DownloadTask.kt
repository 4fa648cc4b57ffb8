/*
 * Downloads one Retrofit response body to a file by streaming it into a sibling temporary file,
 * then renaming that file onto the target when the stream ends. The stream holders are filled here
 * so that the failure and stream-closing handlers can close whatever was opened. Results and
 * completion are posted to the main dispatcher, but progress is reported on the downloading
 * thread.
 */
package network.request

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 下载执行类。
 */
private class DownloadTask(
    private val request: Call<ResponseBody>,
    private val scope: CoroutineScope,
    private val file: File,
    private val onStart: (() -> Unit)?,
    private val inputStream: Ref.ObjectRef<InputStream?>,
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val onProgress: ((Long, Long) -> Unit)?,
    private val onResult: ((Boolean, Int, String?) -> Unit)?,
    private val onDone: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        download()
    }

    /**
     * 开始下载。
     */
    private fun download() {
        // A URL ending in a slash, such as /files/, has an empty last segment, so the task ends
        // before any file work.
        val name = request.request().url().pathSegments().lastOrNull() ?: ""
        if (name.isEmpty()) {
            scope.launch(Dispatchers.Main) {
                onResult?.invoke(true, 0, null)
            }
            return
        }

        // For /data/a.apk the temporary file is /data/a.apk.downloading.
        val dest = File(file.path + ".downloading")

        // 如果本地文件存在，视为已下载完成。
        if (file.exists()) {
            scope.launch(Dispatchers.Main) {
                onDone?.invoke()
            }
            return
        }

        // 如果上级目录不存在，则创建目录。
        val dir: File = file.parentFile!!
        if (!dir.exists()) dir.mkdirs()

        // 退出时删除临时下载文件。
        dest.deleteOnExit()

        // 创建临时下载文件。
        dest.createNewFile()

        // 在发起下载前执行回调。
        onStart?.let { it() }

        // 发起请求，根据返回的结果进行下一步处理。
        val data = request.execute().body()
        when (data == null) {
            true -> {
                // 文件不存在时会发生此种情况，比如 404 错误。
                scope.launch(Dispatchers.Main) {
                    onResult?.invoke(true, 0, null)
                }
            }
            else -> {
                // OkHttp reports -1 when the length is unknown, and onProgress then receives -1 as
                // its total.
                val contentLength = data.contentLength()
                var count: Long = 0
                inputStream.element = data.byteStream()
                outputStream.element = FileOutputStream(dest)
                val buffer = ByteArray(1024)
                var len: Int
                do {
                    len = inputStream.element!!.read(buffer)
                    if (len != -1) {
                        outputStream.element!!.write(buffer, 0, len)
                        count += len
                        // Runs on the download thread, not the main dispatcher, once for each read
                        // that returns bytes.
                        onProgress?.let { it(count, contentLength) }
                    }
                } while (len != -1)
                dest.renameTo(file)
                scope.launch(Dispatchers.Main) {
                    onDone?.invoke()
                }
            }
        }
    }
}
