/*
 * Creates CancellationException instances that carry a cause. One helper takes an explicit
 * message, and the other uses the cause's text as its message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.concurrent

import java.util.concurrent.CancellationException

@SinceKotlin(version = "1.4")
@kotlin.internal.InlineOnly
private fun newCancellationException(message: String, cause: Throwable): CancellationException {
    val ce = CancellationException(message)
    ce.initCause(cause)
    return ce
}

@SinceKotlin(version = "1.4")
@kotlin.internal.InlineOnly
private fun cancellationFromCause(cause: Throwable?) = CancellationException(cause?.toString()).apply {
    initCause(cause)
}

@SinceKotlin(version = "1.4")
fun warmUp() {
}
