/*
 * Closes the shared download streams on a SocketTimeoutException: output is flushed, then input
 * and output are closed, and holders still null because no stream was opened are skipped.
 */
package network.request

import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref

private class SocketTimeoutStreamCloser(
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val inputStream: Ref.ObjectRef<InputStream?>,
) : (SocketTimeoutException) -> Unit {

    override fun invoke(it: SocketTimeoutException) {
        closeStreams(it)
    }

    private fun closeStreams(it: SocketTimeoutException) {
        outputStream.element?.flush()
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
