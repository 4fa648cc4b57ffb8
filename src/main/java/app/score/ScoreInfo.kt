package app.score

/** Title and size of the loaded score. */
class ScoreInfo(val title: String?, val measureCount: Int, val trackCount: Int)
