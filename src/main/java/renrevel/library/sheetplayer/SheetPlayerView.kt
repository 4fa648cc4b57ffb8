package renrevel.library.sheetplayer

import android.webkit.JavascriptInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("unused", "KotlinConstantConditions")
open class SheetPlayerView : SheetWnd {

    private fun OnRenderFinishTask(viewCode: Int, that: SheetPlayerView, data: JSONObject) {
        val mBaseData = that.mBaseData
        mBaseData != null || return
        logMessage(
            that,
            "OnRenderFinishTask(${data}, loopABCallbackEnabled=${that.isInputAllowed()})"
        )
        getViewState(that).viewLoaded = true
        mBaseData.viewStateLoaded = true

        val loopABStep = data.optInt("loopABStep")
        getViewState(that).loopABStep = loopABStep

        val viewWidth = that.getViewWidth()
        logMessage(that, "子进程销毁 that=${that.hashCode()}, view=$that, viewCode=$viewCode, width=$viewWidth")
        val sheetPlayer = getSheetPlayer(that)
        sheetPlayer != null || return
        val width = sheetPlayer.getSheetPageViewWidth()
        mBaseData.sheetPageViewWidth = width
        that.setSheetPageViewWidth(width)
        mBaseData.nativeWidth = viewWidth
        logMessage(that, "onViewRenderFinished, width=${width}")
        mBaseData.viewRenderFinished = true

        sheetPlayer.initPlayer()
        mBaseData.playerFacade = sheetPlayer.getPlayerForNative()

        if (mBaseData.fingeringMode) {
            that.setFingeringModeNative(true, cancelled = false)
        }
        that.doOnRenderedFinished(sheetPlayer)
    }

    private fun NotifyStateChangeTask(viewCode: SheetPlayerView, loopABCurrent: Int) {
        val mBaseData = viewCode.mBaseData
        mBaseData != null || return
        val messyEvent = getMessyEvent()
        logMessage(viewCode, "onMessyEvent, event=${messyEvent}, loopABCurrent=${loopABCurrent}")
        messyEvent?.onMessyEvent(viewCode.viewCodeId, loopABCurrent)
    }

    private fun NotifyModeChangeTask(viewCode: SheetPlayerView, loopABCurrent: Int) {
        val mBaseData = viewCode.mBaseData
        mBaseData != null || return
        val loopABModeChangeEvent = getLoopABModeChangeEvent()
        logMessage(viewCode, "onLoopABModeChange, event=${loopABModeChangeEvent}, loopABCurrent=${loopABCurrent}")
        mBaseData.loopABState = viewCode.getLoopABState()
        loopABModeChangeEvent?.onModeChange(loopABCurrent)
    }


    internal inner class SheetPlayerJavascriptInterface {
        /**
         * 供 JS 调用的本地桥接方法。
         */
        @Suppress("unused")
        @JavascriptInterface
        fun onUpdateState(outData: String?) {
            val viewCode = this@SheetPlayerView
            GlobalScope.launch {
                try {
                    if (isDestroyed(viewCode)) {
                        return@launch
                    }
                    outData != null || return@launch

                    logMessage(
                        viewCode,
                        "SheetPlayerView onUpdateState(" + outData + ", singleLineMode=" + viewCode.hasLoopAB() + ")"
                    )
                    val resObj = JSONObject(outData)
                    val event = resObj["name"]
                    val data = resObj.getJSONObject("data")
                    if (event == "inited") {
                        val viewWidth = data.getInt("inited")
                        GlobalScope.launch(Dispatchers.Main) {
                            OnRenderFinishTask(viewWidth, viewCode, data)
                        }
                    } else if (event == "loopABStep") {
                        val oldStep = getViewState(viewCode).loopABStep
                        getViewState(viewCode).loopABStep = data.getInt("loopABStep")

                        logMessage(
                            viewCode,
                            "SheetPlayerView loopABCallbackEnabled=${viewCode.isInputAllowed()}, loopABStep ${oldStep} => ${
                                getViewState(
                                    viewCode
                                ).loopABStep
                            }"
                        )
                        GlobalScope.launch(Dispatchers.Main) {
                            NotifyModeChangeTask(viewCode, oldStep)
                        }
                    } else if (event == "covered") {
                        val covered = data.getBoolean("covered")
                        println("[javascript]covered=$covered")
                    } else if (event == "messyEvent") {
                        val loopABCurrent = data.getInt("messy")
                        if (loopABCurrent >= 0) {
                            GlobalScope.launch(Dispatchers.Main) {
                                NotifyStateChangeTask(
                                    viewCode,
                                    loopABCurrent
                                )
                            }
                        }
                    } else if (event == "phraseEvent") {
                        val phraseId = data.getInt("phrase")
                        if (phraseId > 0) {
                            GlobalScope.launch(Dispatchers.Main) {
                                getPhraseSelectedCallback(viewCode)?.get()?.onPhrase(phraseId)
                            }
                        }
                    } else if (event == "stuckModeRemindPos") {
                        val chordIndex = data.optInt("chord", -1)
                        val measureIndex = data.optInt("measure", -1)
                        val noteIndex = data.optInt("note", -1)
                        val x = data.optInt("left", -1)
                        val y = data.optInt("top", -1)
                        val y0 = data.optInt("bottom", -1)
                        val width = data.optInt("page_width", -1)
                        val height = data.optInt("page_height", -1)
                        if (chordIndex >= 0 && measureIndex >= 0 && noteIndex >= 0 && x >= 0 && y >= 0 && y0 >= 0 && width >= 0 && height >= 0) {
                            GlobalScope.launch(Dispatchers.Main) {
                                getStuckModeRemindCallback(viewCode)?.get()?.onPageLayout(
                                    chordIndex,
                                    measureIndex,
                                    noteIndex,
                                    x,
                                    y,
                                    y0,
                                    width,
                                    height
                                )
                            }
                        }
                    } else if (event == "trialLinesInfo") {
                        val lines = data.optInt("lines", -1)
                        data.optInt("aiLines", -1)
                        val measures = data.optInt("measures", -1)
                        val aiMeasures = data.optInt("aiMeasures", -1)
                        getSheetPlayer(viewCode)?.setTrialMeasures(measures, aiMeasures)
                        GlobalScope.launch(Dispatchers.Main) {
                            getTrialMeasuresCallback(viewCode)?.get()?.onTrialLinesInfo(lines, measures, aiMeasures)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
