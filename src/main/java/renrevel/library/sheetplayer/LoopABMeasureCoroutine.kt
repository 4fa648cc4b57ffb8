package renrevel.library.sheetplayer

/**
 * sets the Loop AB range on the sheet player
 */
internal suspend fun loopABMeasureCoroutine (
    view: SheetPlayerView,
    loopStartMeasure: Int,
    loopStartIndex: Int,
    loopEndMeasure: Int,
    loopEndIndex: Int) {
    // While input is blocked the range is dropped, not queued; only the refusal is logged.
    if (!view.isInputAllowed()) {
        view.logMessage("SheetPlayerView::loopABMeasure, loopABCallbackEnabled=false")
        return
    }

    val logString = "SheetPlayerView::loopABMeasure(" + loopStartMeasure + ", " + loopStartIndex + ", " + loopEndMeasure + ", " + loopEndIndex + ")"
    view.logMessage(logString)

    // A -1 in either index, as in (2, -1, 5, 3), loops whole measures 2 to 5.
    if (loopStartIndex != -1 && loopEndIndex != -1) {
        // both indexes known: loop an exact range
        view.getSheetPlayer()?.setLoopRange(loopStartMeasure, loopStartIndex, loopEndMeasure, loopEndIndex)
    } else {
        // otherwise loop whole measures
        view.getSheetPlayer()?.setLoopMeasures(loopStartMeasure, loopEndMeasure)
    }
}
