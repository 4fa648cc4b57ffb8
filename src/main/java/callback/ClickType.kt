package callback

import playback.AiPlayStatusCallBack
import playback.LoadCallback
import playback.PassedPointCallback
import playback.RemindPointCallback
import playback.TouchNoteCallBack

/** A score view that the practice screen drives: it takes the screen's callbacks and says whether it can play. */
interface ClickType {
    fun setLoadCallback(callBackScore: LoadCallback)
    fun setPassedKeyBoard(scorePassKeyBoard: PassedPointCallback)
    fun setPlayStatusCallBack(callBackAi: AiPlayStatusCallBack)
    fun setRemindKeyBoard(scoreRemindCallBack: RemindPointCallback)
    fun setTouchNoteCallBack(callBackScore: TouchNoteCallBack)
    fun isAvailable(): Boolean
}
