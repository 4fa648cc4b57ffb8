/*
 * Closes the shared download streams on an UnknownHostException, flushing output before closing
 * input and output; holders still null, because no stream was opened yet, are skipped.
 */
package network.request

import java.io.InputStream
import java.io.OutputStream
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref

private class UnknownHostStreamCloser(
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val inputStream: Ref.ObjectRef<InputStream?>,
) : (UnknownHostException) -> Unit {

    override fun invoke(it: UnknownHostException) {
        closeStreams(it)
    }

    private fun closeStreams(it: UnknownHostException) {
        outputStream.element?.flush()
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
