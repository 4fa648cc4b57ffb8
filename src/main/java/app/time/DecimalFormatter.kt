/*
 * Formats doubles as text with rounding half up. formatDouble gives a fixed fraction length and
 * reuses a per-thread format for 0 to 3 decimals. formatDecimals builds a new format on each call.
 */
package app.time

import kotlin.time.*

import java.math.RoundingMode
import java.text.DecimalFormat

val debugEnabled = false

// One cached format per thread for each small decimal count
private val formatCache = Array(4) { ThreadLocal<DecimalFormat>() }

private fun createFormat(decimals: Int): DecimalFormat {
    val format = DecimalFormat("0")
    if (decimals > 0) {
        // Raising the minimum also raises the maximum, so decimals 2 turns 1.5 into "1.50".
        format.minimumFractionDigits = decimals
    }
    format.roundingMode = RoundingMode.HALF_UP
    return format
}

fun formatDouble(value: Double, decimals: Int): String = if (decimals < formatCache.size) {
    val local = formatCache[decimals]
    var fmt = local.get()
    // DecimalFormat is not thread-safe, so each thread builds and keeps its own instance.
    if (fmt == null) {
        fmt = createFormat(decimals)
        local.set(fmt)
    }
    fmt.format(value)
} else {
    createFormat(decimals).format(value)
}

/**
 * Only the maximum is set, so trailing zeros drop: 1.5 with 2 gives "1.5".
 */
fun formatDecimals(value: Double, decimals: Int): String = createFormat(0).apply { maximumFractionDigits = decimals }.format(value)
