/*
 * Sets the sheet view's enabled track, doing nothing when no view is held.
 */
package app.ai

/*
 * 播放的轨道
 */
internal suspend fun AiPlayer.applyEnabledTrack(track: Int) {
    sheetViewRef?.get()?.setEnabledTrack(track)
}
