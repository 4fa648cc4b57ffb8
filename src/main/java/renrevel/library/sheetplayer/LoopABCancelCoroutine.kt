package renrevel.library.sheetplayer

/**
 * the stop Loop AB method
 */
internal suspend fun loopABCancelCoroutine (
    view: SheetPlayerView) {
    view.logMessage("SheetPlayerView::onLoopABCancel")
    // The cancel is logged even when there is no player to receive it.
    view.getSheetPlayer()?.cancelLoopAB()
}
