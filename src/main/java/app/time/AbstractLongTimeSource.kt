/*
 * Makes kotlin.time marks from a subclass's long counter. Each mark keeps the reading taken at
 * markNow and reports elapsed time as the later reading minus that one, converted with unit.
 */
package app.time

import kotlin.time.*

@SinceKotlin(version = "1.3")
@ExperimentalTime
internal abstract class AbstractLongTimeSource(val unit: DurationUnit) : TimeSource {
    override fun markNow(): TimeMark = LongTimeMark(readLong(), this, Duration.ZERO)

    abstract fun readLong(): Long

    private class LongTimeMark(private val baseValue: Long, private val source: AbstractLongTimeSource, private val offset: Duration) : TimeMark {
        override fun elapsedNow(): Duration = (source.readLong() - baseValue).toDuration(source.unit) - offset
        /**
         * Keeps the base reading and grows the offset, so plus(2s) on a mark that is 5s old
         * reports 3s.
         */
        override fun plus(duration: Duration): TimeMark = LongTimeMark(baseValue, source, offset + duration)
    }
}
