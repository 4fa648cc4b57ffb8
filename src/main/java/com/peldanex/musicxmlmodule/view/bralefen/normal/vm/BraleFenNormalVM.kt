/*
 * Holds the score beans passed in through the activity intent, loads each one on demand and tracks
 * the current bean, the AI playback flag and the scoring request. setActivityIntent fills
 * scoreList and selects the first bean. selectIndex either reuses an already parsed score or
 * downloads, reads and parses it, and then notifyBeanReady stores the bean in playerHolder and
 * posts it to observers. After each bean is made ready, playIndex points one past it, so
 * togglePlay steps through the list until the last bean and then requests a score instead. Results
 * reach the screen only through the SingleLiveEvent fields.
 */
package com.peldanex.musicxmlmodule.view.bralefen.normal.vm

import playback.AiPlayStatus
import playback.AiState
import android.app.Activity
import android.content.Intent
import android.util.Log
import api.ShareSdkHelper
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.basemodule.base.SingleLiveEvent
import com.peldanex.musicxmlmodule.bean.MusicScoreBean
import com.peldanex.musicxmlmodule.bean.MusicScoreList
import download.JsonFileReader
import download.ScoreDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import request.doRequest
import app.musicxml.ScoreParser
import app.score3.ScoreViewModel

class BraleFenNormalVM : BaseViewModel(BaseApplication.context) {

    /**
     * Shared holder for the current score and the AI play state, which currentBean and
     * onAiStateChanged read.
     */
    val playerHolder = ScoreViewModel()
    val aiStateLiveData = SingleLiveEvent<AiPlayStatus>()
    val stopEvent = SingleLiveEvent<Boolean>()
    val actionLiveData = SingleLiveEvent<AiState>()
    val selectedBeanLiveData = SingleLiveEvent<MusicScoreBean>()
    val scoreLiveData = SingleLiveEvent<Int>()
    /**
     * Index that an argument-less selectIndex call loads; with 3 beans, making bean 0 ready leaves
     * it at 1.
     */
    private var playIndex = 0


    private var aiRunning = false

    val scoreList = ArrayList<MusicScoreBean>()
    val currentBean get() = playerHolder.score.get()
    val scoreState get() = playerHolder
    val audioUrl get() = currentBean?.audio
    /**
     * Is -1 while no bean is current, and selectIndex turns -1 into 0.
     */
    val currentIndex get() = scoreList.indexOf(currentBean)
    var isScoring = false
    val isAiRunning get() = aiRunning
    val scoreCount get() = scoreList.size
    /**
     * Is false when scoreList is empty.
     */
    val isLastBean get() = scoreList.isNotEmpty() && scoreList.last() == currentBean
    fun finishCancelled() = setResultAndFinish(Activity.RESULT_OK, Intent())

    override fun setActivityIntent(activityIntent: Intent) {
        super.setActivityIntent(activityIntent)
        loadIntentList(activityIntent)
    }

    /**
     * Posts the star count from the response, or 0 when it is absent, and posts 1 when the request
     * fails; both paths hide the loading dialog.
     */
    fun requestScore(playTime: Int, totalTime: Int) {
        showLoadingDialog("")
        isScoring = true
        doRequest(
            ShareSdkHelper.api().request(playTime.toString(), totalTime.toString()),
            { scoreLiveData.postValue(it.data?.star ?: 0); clearShowLoadingEvent() },
            { _, _, _ -> scoreLiveData.postValue(1); clearShowLoadingEvent() }
        )
    }

    fun selectIndex(index: Int? = null) {
        var idx = index ?: playIndex
        // Indices past the end wrap to 0 (3 beans, index 3 gives 0). Negative indices such as -1
        // also give 0.
        if (idx < 0 || idx > scoreList.size - 1) {
            idx = 0
        }
        playIndex = idx
        // Returns only when scoreList is empty, because idx is already in range here.
        val bean = scoreList.getOrNull(idx) ?: return

        if (bean.musicScoreData != null) {
            notifyBeanReady(this, bean)
            return
        }

        showLoadingDialog("加载中")
        ScoreDownloader.download(
            bean.musicUrl ?: "",
            Dispatchers.IO,
            object : ScoreDownloader.DownloadCallback {
                override fun onProgress(progress: Int) {}

                override fun onFailed() {
                    clearShowLoadingEvent()
                }

                override fun onDownloaded(file: File) {
                    clearShowLoadingEvent()
                    bean.musicJson = JsonFileReader.read(file)
                    // An empty string is parsed when the file read gives null; a null result means
                    // parsing failed, so only a toast is shown and the bean is not selected.
                    bean.musicScoreData = ScoreParser.fromJson(bean.musicJson ?: "")
                    bean.musicAiData = bean.musicScoreData?.let { ScoreParser.toAiData(it) }
                    if (bean.musicScoreData != null) {
                        notifyBeanReady(this@BraleFenNormalVM, bean)
                    } else {
                        showToast("加载错误")
                    }
                }
            })
    }

    fun emitStop() = stopEvent.postValue(true)

    /**
     * Steps to the bean at playIndex until the current bean is the last one; from then on it
     * requests a score with zero times.
     */
    fun togglePlay() {
        if (isLastBean) {
            requestScore(0, 0)
        } else {
            selectIndex()
        }
    }

    fun startAction() = actionLiveData.postValue(AiState.Start)


    fun reselectCurrent() {
        selectIndex(currentIndex)
    }

    private fun loadIntentList(activityIntent: Intent) {
        // Beans without a musicUrl are dropped, so scoreList indices can differ from those of the
        // intent list.
        val raw = activityIntent.extras?.getSerializable("intent_list") as? MusicScoreList
        raw?.list?.forEach { item ->
            if (!item.musicUrl.isNullOrBlank()) scoreList.add(item)
        }
        selectIndex(0)
    }

    fun onAiStateChanged(u: Boolean) {
        Log.d("弹奏", "onStartAi : $u  ${playerHolder.state.get()}")
        aiRunning = u
        // Idle, finished or cancelled states reload the current bean; otherwise Playing and Pause
        // swap, and any other state maps to CompleteFinish.
        when (playerHolder.state.get()) {
            null, AiPlayStatus.None, AiPlayStatus.CompleteFinish, AiPlayStatus.Cancel -> {
                selectIndex(currentIndex)
            }

            else -> {
                aiStateLiveData.value = when (playerHolder.state.get()) {
                    AiPlayStatus.Playing -> AiPlayStatus.Pause
                    AiPlayStatus.Pause -> AiPlayStatus.Playing
                    else -> AiPlayStatus.CompleteFinish
                }
            }
        }
    }


    fun setAiRunning(isAiRunning: Boolean) {
        this.aiRunning = isAiRunning
    }

    fun reset() {
    }

    companion object {

        private fun notifyBeanReady(vm: BraleFenNormalVM, bean: MusicScoreBean) {
            // Moves the cursor past the bean just made ready; for example, reselecting index 2
            // sets it to 3.
            vm.playIndex++
            vm.playerHolder.score.set(bean)
            vm.selectedBeanLiveData.postValue(bean)
            vm.aiRunning = vm.aiRunning
        }

    }
}
