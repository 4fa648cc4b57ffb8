package app.score

/** The player's cursor moves, as the page is told them (window.Player.onScroll...). */
interface CursorListener {
    fun playNoteAt(measure: Int, index: Int, milliseconds: Int, nextMeasure: Int, nextIndex: Int)
    fun playRange(fromMeasure: Int, fromIndex: Int, toMeasure: Int, toIndex: Int, offset: Int, duration: Int, maxMeasure: Int)
    fun showNoteRange(measure: Int, index: Int, nextMeasure: Int, nextIndex: Int, offset: Int, duration: Int)
    fun seekToTime(measure: Int, index: Int, milliseconds: Int)
    fun seekToPercent(measure: Int, index: Int, percent: Double)
}
