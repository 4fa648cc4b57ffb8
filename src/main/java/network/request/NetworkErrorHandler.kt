/*
 * Reports a generic network error through onResult on the main dispatcher, then releases the
 * download stream holders, flushing output before closing input and output and skipping holders
 * that were never filled.
 */
package network.request

import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 网络错误处理。
 */
private class NetworkErrorHandler(
    private val scope: CoroutineScope,
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val inputStream: Ref.ObjectRef<InputStream?>,
    private val onResult: ((Boolean, Int, String?) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onError()
    }

    private fun onError() {
        scope.launch(Dispatchers.Main) {
            // The message is fixed text and carries no exception detail.
            onResult?.invoke(true, 0, "网络错误")
        }
        outputStream.element?.flush()
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
