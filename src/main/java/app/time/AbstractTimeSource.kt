/*
 * Makes kotlin.time marks from a subclass's double counter. Each mark stores the reading taken at
 * markNow and an offset that plus adds to. Elapsed time is the reading difference, converted with
 * unit, minus that offset.
 */
package app.time

import kotlin.time.*

@SinceKotlin(version = "1.3")
@ExperimentalTime
internal abstract class AbstractTimeSource(val unit: DurationUnit) : TimeSource {
    override fun markNow(): TimeMark = DoubleTimeMark(readDouble(), this, Duration.ZERO)

    abstract fun readDouble(): Double

    private class DoubleTimeMark(private val baseValue: Double, private val source: AbstractTimeSource, private val offset: Duration) : TimeMark {
        /**
         * The subtraction is done in doubles before conversion, so fractional readings keep their
         * fraction.
         */
        override fun elapsedNow(): Duration = (source.readDouble() - baseValue).toDuration(source.unit) - offset
        override fun plus(duration: Duration): TimeMark = DoubleTimeMark(baseValue, source, offset + duration)
    }
}
