package app.score

/** One note of the waterfall: its kind, start and length in milliseconds, key and track. */
data class WaterfallEvent(val type: Int, val time: Int, val duration: Int, val note: Int, val track: Int)
