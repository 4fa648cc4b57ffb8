/*
 * Closes the shared download streams on an SSLHandshakeException: output is flushed, then input
 * and output are closed, and holders still null because no stream was opened are skipped.
 */
package network.request

import java.io.InputStream
import java.io.OutputStream
import javax.net.ssl.SSLHandshakeException
import kotlin.jvm.internal.Ref

private class SslHandshakeStreamCloser(
    private val outputStream: Ref.ObjectRef<OutputStream?>,
    private val inputStream: Ref.ObjectRef<InputStream?>,
) : (SSLHandshakeException) -> Unit {

    override fun invoke(it: SSLHandshakeException) {
        closeStreams(it)
    }

    private fun closeStreams(it: SSLHandshakeException) {
        outputStream.element?.flush()
        inputStream.element?.close()
        outputStream.element?.close()
    }
}
