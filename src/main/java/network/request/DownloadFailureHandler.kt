/*
 * Handles a download failure by logging the throwable, posting its message to onResult on the main
 * dispatcher, and releasing the shared stream holders, skipping any that were never filled.
 */
package network.request

import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载失败处理。
 */
private class DownloadFailureHandler(
    private val scope: CoroutineScope,
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val inputStream: Ref.ObjectRef<InputStream?>,
    private val onResult: ((Boolean, Int, String?) -> Unit)?,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        onFailure(it)
    }

    private fun onFailure(it: Throwable) {
        it.printStackTrace()
        // onResult is posted rather than called, so it runs on the main thread while the stream
        // cleanup below continues on the current thread.
        scope.launch(Dispatchers.Main) {
            onResult?.invoke(true, 0, it.message)
        }
        outputStream.element?.flush()
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
