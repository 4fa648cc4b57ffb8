package player

/** What the sheet page asks of the player behind it. */
interface ISheetPlayer {
    fun onClickMeasure(measure: Int, index: Int)
    fun nextPage()
    fun cancelLoopAB()
    fun pauseViewTimers()
    fun getCurrentTrack(): Int
    fun getChordName(): String?
    fun getPhraseCount(): Int
    fun getPhrasesJson(): String?
}
