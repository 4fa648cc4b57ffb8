/*
 * Closes the shared download streams on a ConnectException, flushing output before closing input
 * and output; holders still null, because no stream was opened yet, are skipped.
 */
package network.request

import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import kotlin.jvm.internal.Ref

private class ConnectExceptionStreamCloser(
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val inputStream: Ref.ObjectRef<InputStream?>,
) : (ConnectException) -> Unit {

    override fun invoke(it: ConnectException) {
        closeStreams(it)
    }

    private fun closeStreams(it: ConnectException) {
        outputStream.element?.flush()
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
