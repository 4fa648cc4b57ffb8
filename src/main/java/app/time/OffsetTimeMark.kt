/*
 * Wraps another TimeMark and reports its elapsed time minus offset. plus adds to the offset
 * instead of wrapping again.
 */
package app.time

import kotlin.time.*

@ExperimentalTime
private class OffsetTimeMark internal constructor(val base: TimeMark, val offset: Duration) : TimeMark {
    override fun elapsedNow(): Duration = base.elapsedNow() - offset
    override fun plus(duration: Duration): TimeMark = OffsetTimeMark(base, offset + duration)
}
