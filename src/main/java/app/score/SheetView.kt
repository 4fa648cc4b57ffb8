/*
 * Declares what a score display must offer: loading a score file, reporting readiness and playback
 * status, moving and coloring the cursor and notes, seeking, scrolling and paging. It also covers
 * loop A-B ranges, phrases, trial limits and visual settings. Callers register listeners through
 * the set...Callback methods, and loading reports back through the ScoreLoadCallback passed to
 * loadScore. The interface fixes no call order between these methods, so any ordering rule belongs
 * to implementations.
 */
package app.score

import renrevel.library.sheetplayer.DisplayMode
import renrevel.library.sheetplayer.PageMode
import java.io.File

interface SheetView {
    /**
     * Returns nothing, so the outcome comes only through the callback, and callers should not
     * treat the score as loaded when this call returns.
     */
    fun loadScore(file: File, callback: ScoreLoadCallback)

    val isFinished: Boolean
    val isReady: Boolean
    val isLoaded: Boolean
    val isEnabled: Boolean
    val isPlaying: Boolean
    /**
     * Positions here and in the seek, range and loop methods are given as a measure number plus an
     * index within it.
     */
    fun playNoteAt(measure: Int, index: Int, milliseconds: Int, next_measure: Int, next_index: Int)
    fun setPortamentoEnabled(enabled: Boolean)
    fun setAutoScrollDisabled(disable: Boolean)
    fun highlightElements(elementIds: String)
    fun selectChordNote(chordIndex: Int, measureIndex: Int, noteIndex: Int)
    fun setCursorVisibility(visible: Boolean)
    fun scrollByMeasures(measures: Int, aiMeasures: Int, mode: Int)
    fun nextPage()
    fun resetNoteColor()
    fun flashCursor(flash: Boolean)
    fun showLoading(show: Boolean)
    fun seekToMeasure(measure: Int)
    fun seekToPercent(measure: Int, index: Int, percent: Double)
    fun seekToTime(measure: Int, index: Int, millseconds: Int)
    fun moveToNote(measureIndex: Int, index: Int)
    fun refresh()
    fun scrollByLines(lines: Int, aiLines: Int, mode: Int)
    fun setUserScrollDisabled(disable: Boolean)
    fun showStars(count: Int)
    fun playRange(from_measure: Int, from_index: Int, to_measure: Int, to_index: Int, offset: Int, duration: Int, max_measure: Int)
    fun showNoteRange(measure: Int, index: Int, next_measure: Int, next_index: Int, offset: Int, duration: Int)
    fun pause()
    fun restart()
    fun setJianpuMode(jianpu: Int)
    fun setUserSeekDisabled(disable: Boolean)
    fun setUserClickDisabled(disable: Boolean)
    fun setForegroundColor(color: Int)
    fun setStaffColor(color: Int)
    fun setFixedHeader(fixedHeader: Boolean)
    fun setCursorColor(color: String)
    fun setDrawCountDown(draw: Boolean)
    fun setWaterfallMode(isWaterfall: Boolean)
    fun setChordPlacedToCallback(callback: ChordPlacedCallback)
    fun setLoadCallback(callback: LoadCallback)
    fun setLoopCallback(callback: PlayerStateListener)
    fun setReadingMode(readingMode: Boolean)

    /**
     * Read-only here, with no matching setter declared.
     */
    val pageCount: Int
    fun setHideTitle(hideTitle: Boolean)
    fun setViewMode(mode: DisplayMode)
    fun setTrialMeasuresCallback(callback: TrialMeasuresCallback)
    /**
     * The trial flag travels with a page total in one call rather than through two setters.
     */
    fun setTrial(trial: Boolean, totalPage: Int)
    fun setAutoScale(autoScale: Boolean)
    fun setPaged(paged: Boolean)
    fun setPhrasesEnabled(enabled: Boolean)
    fun setPhrasesJson(phraseJson: String)
    fun setPhraseSelectedCallback(callback: PhraseListener)
    fun selectPhrase(phraseIndex: Int)
    fun setTransposition(transposition: Short)
    fun setBackgroundColor(color: Int)
    fun reset()
    fun setHideInfo(hideInfo: Boolean)
    fun setSingleLineMode(singleLine: Boolean)
    fun setScrollMode(scrollMode: PageMode)
    fun setAutoPlay(autoPlay: Boolean)

    /**
     * Kotlin reports a deprecation warning at every call site of this and setCovered.
     */
    @Deprecated("use other methods instead")
    fun setLocked(locked: Boolean)

    @Deprecated("use other methods instead")
    fun setCovered(covered: Boolean)

    fun setStuckedChords(json: String)
    fun setGrowupMessyJson(json: String)
    fun setLoopABDragEnabledWhileStopped(enabled: Boolean)
    fun setLoopABTipsEnabled(enabled: Boolean)
    fun setLoopABFillColor(color: String)
    fun setLoopABLineColor(color: String)
    /**
     * Sets the flag and color together; ScoreState keeps them as enableBlackKey and blackKeyColor.
     */
    fun setBlackKey(enabled: Boolean, color: String)
    fun setEnabledTrack(track: Int)
    /**
     * Covers whole measures only, while setLoopRange also takes note indices at both ends.
     */
    fun setLoopMeasures(loopStartMeasure: Int, loopEndMeasure: Int)
    fun setLoopRange(loopStartMeasure: Int, loopStartIndex: Int, loopEndMeasure: Int, loopEndIndex: Int)
    fun setMessyFinished(messyIndex: Int)
    fun setMessyCallback(callback: IndexListener)
    /**
     * Because setJianpuMode(Int) exists, an implementing class cannot override this as a var
     * without a JVM setter-name clash, so it must stay a val unless it renames the setter.
     */
    val jianpuMode:Int
    fun setShowMask(show: Boolean)
    fun setShowMaskImage(visibleMeasureCount: Int)
    fun dismissAll()
    fun hasLoopAB(): Boolean
    fun setMaskImageClickCallback(callback: MaskImageClickCallback)
    fun setNoteResults(results: String)
    /**
     * The same setter-name clash with setLoopABDragEnabledWhileStopped applies here.
     */
    val loopABDragEnabledWhileStopped:Boolean
    fun setStuckModeRemindPosCallback(callback: PageLayoutListener)
    fun onNoteResult(key: Int, result: Int, measure: Int, index: Int)
}
