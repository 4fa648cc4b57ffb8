/*
 * Applies the page's render result to the view. It stores page counts in the view state and sets
 * colors and interaction limits by single-line mode. It restores the saved playback position, then
 * clears it. When the previous lastState was 0, it also plays and informs the render listener.
 * Phrases are pushed last, and only when they are enabled and present.
 */
package renrevel.library.sheetplayer

import app.score.RenderListener
import org.json.JSONObject

/**
 * Only inited 1 is handled. Any other value does nothing.
 */
internal fun onRenderFinishTask(view: SheetPlayerView, inited: Int, result: JSONObject) {
    if (inited == 1) {
        val state = view.getViewState()
        val previousState = state.lastState
        // lastState is read before it is set to 1, so the later first-completion check sees the
        // previous value and a repeat call does not fire again.
        state.lastState = 1
        state.pageCount = result.getInt("pageCount")
        // A missing firstPageMeasureCount is stored as -1, while a missing pageCount throws.
        state.firstPageMeasureCount = result.optInt("firstPageMeasureCount", -1)
        view.setCursorColor("FFC6204D")
        view.startIfAutoPlay()
        if (state.singleLine) {
            view.setUserScrollDisabled(true)
            view.setUserClickDisabled(true)
            view.setUserSeekDisabled(true)
            view.setLoopABLineColor("57EAC1FF")
            view.setLoopABFillColor("57EAC124")
        } else {
            view.setUserSeekDisabled(view.getViewState().userSeekDisabled)
        }
        view.setLoopABTipsEnabled(view.getViewState().loopABTipsEnabled)
        // Single-line mode with a fixed header turns portamento off whatever playbackEnabled
        // holds.
        val playbackEnabled: Boolean = if (view.getViewState().singleLine && view.getViewState().fixedHeader) {
            false
        } else {
            view.getViewState().playbackEnabled
        }
        view.setPortamentoEnabled(playbackEnabled)
        val player = view.getSheetPlayer()
        val trackCount: Int = player?.getTrackCount() ?: 0
        // Without a player there are 0 tracks and the current track is -1, so no track gets
        // enabled.
        val currentTrack: Int = player?.getCurrentTrack() ?: -1
        var currentState: PlayerState? = player?.getState()
        if (currentState == null) {
            currentState = PlayerState.None
        }
        if (trackCount > 0) {
            view.setEnabledTrack(currentTrack)
        }
        view.logMessage("SheetPlayerView onRenderFinish(singleLine=${view.getViewState().singleLine}, oldState=${previousState}, fixedHeader=${view.getViewState().fixedHeader}, scrollMode=${view.getViewState().scrollMode}")
        // With a saved chord index in single-line, fixed-header, auto-scroll mode, the view seeks
        // with measure -1 rather than to the saved spot.
        if (view.getLastChordIndex() >= 0 && view.getViewState().singleLine && view.getViewState().fixedHeader && view.getViewState().scrollMode == PageMode.Auto) {
            view.seekToTime(-1, 0, 0)
            view.getSheetPlayer()?.getChordName()
        } else if (currentState != PlayerState.Playing || !view.getViewState().singleLine || !view.getViewState().fixedHeader || view.getViewState().scrollMode != PageMode.Auto) {
            // This reduces to: playing, not single-line, and a saved chord index; e.g. Playing
            // with singleLine false and lastChordIndex 3 seeks to the saved measure, index and
            // chord.
            if ((currentState != PlayerState.Playing || !view.getViewState().singleLine || !view.getViewState().fixedHeader || view.getViewState().scrollMode != PageMode.ByPage) && currentState == PlayerState.Playing && !view.getViewState().singleLine && view.getLastChordIndex() >= 0) {
                view.seekToTime(view.getLastMeasure(), view.getLastIndex(), view.getLastChordIndex())
            }
        } else {
            view.seekToTime(-1, 0, 0)
            view.getSheetPlayer()?.getChordName()
        }
        // The saved position goes back to -1 so a later render cannot seek to it again.
        view.setLastMeasure(-1)
        view.setLastIndex(-1)
        view.setLastChordIndex(-1)
        view.evaluateJavascript("javascript:window.Player.setProductId(${view.getProductType() - 1})") {
        }
        if (previousState == 0) {
            view.logMessage("clearSheetState before render finish\n")
            view.play()
            val loadCallback = view.getLoadCallback()
            if (loadCallback != null) {
                val renderListener: RenderListener? = loadCallback.get()
                renderListener?.onRenderFinished()
            }
        }
        if (view.getViewState().phrasesEnabled) {
            if ((view.getSheetPlayer()?.getPhraseCount() ?: 0) > 0) {
                val phrasesJson = view.getSheetPlayer()?.getPhrasesJson() ?: ""
                if (phrasesJson != "") {
                    view.setPhrasesJson(phrasesJson)
                }
            }
        }
    }
}
