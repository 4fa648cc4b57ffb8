/*
 * Base view group that keeps the callbacks registered through the ClickType setters in public
 * fields for subclasses to use. Each setter only replaces the stored reference, so a later call
 * overwrites an earlier one, and nothing here invokes any callback. isAvailable always reports
 * true, and reset is an empty hook for subclasses.
 */
package com.peldanex.musicxmlmodule.musicXML

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import playback.AiPlayStatusCallBack
import callback.ClickType
import playback.LoadCallback
import playback.PassedPointCallback
import playback.RemindPointCallback
import playback.TouchNoteCallBack

open class IMusicXMLLayout constructor(context: Context, attrs: AttributeSet) :
    ViewGroup(context, attrs), ClickType {
    /**
     * Each field stays null until its setter runs, so readers must null-check.
     */
    var iScoreLoadCallBack: LoadCallback? = null
    var iScoreTouchNoteCallBack: TouchNoteCallBack? = null
    var iAiPlayStatusCallBack: AiPlayStatusCallBack? = null
    var iScoreRemindCallBack: RemindPointCallback? = null
    var iScorePassKeyBoard: PassedPointCallback? = null

    override fun setLoadCallback(callBackScore: LoadCallback) {
        iScoreLoadCallBack = callBackScore
    }

    /**
     * Empty, so children are never positioned unless a subclass overrides this.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) { }
    override fun setPassedKeyBoard(scorePassKeyBoard: PassedPointCallback) {
        iScorePassKeyBoard = scorePassKeyBoard
    }

    override fun setPlayStatusCallBack(callBackAi: AiPlayStatusCallBack) {
        iAiPlayStatusCallBack = callBackAi
    }

    override fun setRemindKeyBoard(scoreRemindCallBack: RemindPointCallback) {
        iScoreRemindCallBack = scoreRemindCallBack
    }

    override fun setTouchNoteCallBack(callBackScore: TouchNoteCallBack) {
        iScoreTouchNoteCallBack = callBackScore
    }

    override fun isAvailable(): Boolean {
        return true
    }

     open fun reset(){

    }
}
