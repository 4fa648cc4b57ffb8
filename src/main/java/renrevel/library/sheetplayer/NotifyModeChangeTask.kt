/*
 * Reacts to a change of the loop AB step by pausing the player's view timers when looping is off,
 * then tells the player state listener the new state.
 */
package renrevel.library.sheetplayer

import app.score.PlayerStateListener

internal fun notifyModeChangeTask(view: SheetPlayerView, oldLoopABState: Int) {
    // loopABStep must be a valid LoopABState ordinal, or this indexing throws.
    val loopABState = LoopABState.values()[view.getViewState().loopABStep]
    if (loopABState == LoopABState.Off) {
        val player = view.getSheetPlayer()
        player?.pauseViewTimers()
    }
    // The listener hears only of real changes and only while input is allowed.
    if (view.isInputAllowed() && oldLoopABState != view.getViewState().loopABStep) {
        val loopCallback = view.getLoopCallback()
        if (loopCallback != null) {
            val stateListener: PlayerStateListener? = loopCallback.get()
            stateListener?.onStateChanged(LoopABState.values()[view.getViewState().loopABStep])
        }
    }
}
