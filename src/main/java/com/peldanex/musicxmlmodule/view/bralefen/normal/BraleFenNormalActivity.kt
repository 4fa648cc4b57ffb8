/*
 * Runs a practice session over a list of music scores and hands off to a rating screen when it
 * ends. The launcher returns an Intent only once the microphone permission is held. Inside the
 * activity, each score the view model selects is loaded into the score view, and AI playback
 * starts once the score has rendered. The score view's callbacks then write the play state into
 * the view model's player holder, fill the segment progress bar and highlight keys. A finish on
 * the last score requests a score result, which opens the rating screen, and that screen's result
 * either restarts the list or cancels.
 */
package com.peldanex.musicxmlmodule.view.bralefen.normal

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.peldanex.basemodule.BaseActivity
import com.peldanex.basemodule.views.connect.ConnectActivity
import com.peldanex.musicxmlmodule.ModuleResources
import com.peldanex.musicxmlmodule.bean.MusicScoreBean
import com.peldanex.musicxmlmodule.bean.MusicScoreList
import com.peldanex.musicxmlmodule.musicXML.MusicType
import com.peldanex.musicxmlmodule.view.bralefen.endrating.BraleFenEndRatingActivity
import com.peldanex.musicxmlmodule.view.bralefen.normal.vm.BraleFenNormalVM
import com.peldanex.musicxmlmodule.widget.BeatSpeedSelectorsView
import playback.AiPlayStatus
import playback.AiPlayStatusCallBack
import playback.AiState
import playback.LoadCallback
import playback.PassedPointCallback
import playback.RemindPointCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permission.dialog.MicrophonePermissionDialog
import bralefen.binding.BraleFenNormalBinding

class BraleFenNormalActivity :
    BaseActivity<BraleFenNormalVM, BraleFenNormalBinding>() {
    companion object Launcher {

        /**
         * 曲谱列表
         */
        const val INTENT_LIST_KEY: String = "intent_list"

        /**
         * Returns null when RECORD_AUDIO is not granted and only shows the permission dialog,
         * whose confirm action requests the permission, so the caller must handle null and call
         * again after the grant. Otherwise it returns an Intent carrying the score list as a
         * Serializable extra under INTENT_LIST_KEY.
         */
        operator fun invoke(
            activity: AppCompatActivity,
            list: MusicScoreList
        ): Intent? {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                MicrophonePermissionDialog.create {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.RECORD_AUDIO),
                        0x00001001
                    )
                }
                    .showDialog(activity.supportFragmentManager)
                return null
            }
            val intent = Intent(activity, BraleFenNormalActivity::class.java)
            intent.putExtras(Bundle().apply {
                putSerializable(INTENT_LIST_KEY, list)
            })
            return intent
        }
    }

    /**
     * Passed to the rating screen by openEndRating and matched again in onActivityResult.
     */
    private val endRatingRequestCode = 0x00001001

    
    override fun getLayoutId(): Int {
        return ModuleResources.Layout.activity_score_lecture_normal
    }


    /**
     * The callbacks are built lazily, on first access through the getters below during
     * bindDataAndEvent, and the same instance is reused after that.
     */
    private val passedKeyBoardLazy = lazy {
       object : PassedPointCallback {
            override
        fun onPassed(list:MutableList<Int>?){
            // Key highlighting happens only in StuckType mode: passed points are marked with false
            // here, and remind points with true in the callback below.
            if (binding.musicScoreView.musicType == MusicType.StuckType) {
                viewModel.playerHolder.setSelection(list, false)
            }
 }
       }
    }

    private val remindKeyBoardLazy = lazy {
        object : RemindPointCallback {
            override
        fun onRemind(intArray: MutableList<Int> ){
            if (binding.musicScoreView.musicType == MusicType.StuckType) {
                viewModel.playerHolder.setSelection(intArray, true)
            }
    }
        }
    }

    private val playStatusCallbackLazy = lazy {
    object:AiPlayStatusCallBack{
        override   fun onProgress(progress:Float){
            if (binding.musicScoreView.musicType != MusicType.MP3) {
                showSegmentProgress(progress)
            }
        }
        /**
         * With rightCount 7 and wrongCount null, a CompleteFinish on the last bean calls
         * requestScore(7, 7), so a missing count counts as 0. Any other status in a non-MP3 mode
         * updates the running flag after 150 ms.
         */
        override  fun onPlayStatus(status:AiPlayStatus,rightCount: Int?,wrongCount: Int?){
            // Only the Playing status marks the AI as running; every other status clears it when
            // the delayed setAiRunning call runs.
            val initiative = status == AiPlayStatus.Playing
            if (status == AiPlayStatus.Start) {
                viewModel.playerHolder.countPlus()
            }
            if (binding.musicScoreView.musicType != MusicType.MP3) {
                viewModel.playerHolder.state.set(status)
                if (status == AiPlayStatus.CompleteFinish && viewModel.isLastBean) {
                    viewModel.requestScore(rightCount ?: 0, (rightCount ?: 0) + (wrongCount ?: 0))
                } else {
                    viewModel.viewModelScope.launch {
                        delay(150)

                        viewModel.setAiRunning(initiative)
                    }
                }
            } else {
                // In MP3 mode the status is not tracked: the current segment is reset to 0 and the
                // state is forced to None.
                showSegmentProgress(0f)
                viewModel.playerHolder.state.set(AiPlayStatus.None)
            }
        }
    }
    }

    private val playStatusCallback: AiPlayStatusCallBack
        get() = playStatusCallbackLazy.value

    private val passedKeyBoardCallback: PassedPointCallback
        get() = passedKeyBoardLazy.value


    private val remindKeyBoardCallback: RemindPointCallback
        get() = remindKeyBoardLazy.value


    private fun showSegmentProgress(progress: Float) {

        binding.segmentProgressBar.setProgress(viewModel.currentIndex, progress)
    }

    /**
     * A null state is sent to the rating screen as 1.
     */
    private fun openEndRating(state: Int?) {
        BraleFenEndRatingActivity.launch(
            this,
            endRatingRequestCode,
            state ?: 1,
        )
    }

    /**
     * Opens the connect screen every time stopEvent emits, whatever value it carries.
     */
    private fun openConnect(boolean: Boolean?) {

        startActivity(Intent(this, ConnectActivity::class.java))
    }


    /**
     * Returns early when the bean has no score data, so the previous score stays on screen. A
     * vType of 3 selects StuckType, and any other value selects AccompanimentType.
     */
    private fun bindMusicScore(current: MusicScoreBean) {
        val musicScoreView = binding.musicScoreView
        val musicScoreData = current.musicScoreData ?: return


        val type = when (current.vType) {
            3 -> MusicType.StuckType
            else -> MusicType.AccompanimentType
        }
        musicScoreView.setType(type)
        musicScoreView.setAiPlayStatus(AiPlayStatus.Cancel)
        musicScoreView.loadScore(musicScoreData)
        musicScoreView.setLoadCallback(object : LoadCallback {
            // After a 150 ms delay, accompaniment mode loads the audio URL, using an empty string
            // when it is null, and stuck mode pauses. AI then starts with the current bean's AI
            // data.
            override fun onRenderFinish(integer: Int) {
                viewModel.viewModelScope.launch {
                    delay(150)
                    if (musicScoreView.musicType == MusicType.AccompanimentType) {
                        musicScoreView.loadScore(viewModel.audioUrl ?: "")
                    } else {
                        musicScoreView.pauseScore()
                    }


                    musicScoreView.startAi(
                        this@BraleFenNormalActivity,
                        musicScoreView.musicType,
                        viewModel.currentBean?.musicAiData
                    )
                    musicScoreView.setAiPlayStatus(AiPlayStatus.Start)
                }
            }
        })
        // Resets only the segment at the current index, so segments already played keep their
        // progress.
        binding.segmentProgressBar.setProgress(viewModel.currentIndex, 0f)
    }

    private fun onPlayControlChanged(state: AiState?) {
        when (state) {
            AiState.Start -> {
                // Switching to MP3 makes later onProgress and onPlayStatus callbacks take their
                // MP3 branches until bindMusicScore sets the type again.
                binding.musicScoreView.setType(MusicType.MP3)
                binding.musicScoreView.loadScore(viewModel.audioUrl ?: "")
            }
            AiState.Pause -> binding.musicScoreView.pauseScore()
            else -> {}
        }
    }

    /**
     * Recording is stopped before the new status is forwarded. Only Playing resumes the score, and
     * every other status pauses it.
     */
    private fun onAiStatusChanged(status: AiPlayStatus) {
        binding.musicScoreView.stopRecording()
        binding.musicScoreView.setAiPlayStatus(status)

        Log.d("弹奏", "onAiStatusLiveData: $status")
        if (status == AiPlayStatus.Playing) {
            binding.musicScoreView.resumeScore()
            Log.d("弹奏", "onAiStatusLiveData: mp3继续")
        } else {
            binding.musicScoreView.pauseScore()

            Log.d("弹奏", "onAiStatusLiveData: mp3暂停")
        }
    }

    // Runs after layout, since the keyboard is sized to the root view's width
    private fun setupKeyboard(binding: BraleFenNormalBinding) {
        binding.keyboardWidget.setViewWidth(binding.root.width)
        binding.keyboardWidget.layoutKeys(14, 35)
    }

    override fun finish() {
        super.finish()

    }

    /**
     * Registers the LiveData observers and sets the speed selector to 100 percent. It then hooks
     * the score view callbacks and builds one progress segment per score, labelled by vType: 3 and
     * 5 get labels, and any other type gets an empty label.
     */
    override fun bindDataAndEvent() {
        viewModel.scoreLiveData.observe(this) { openEndRating(it) }
        viewModel.stopEvent.observe(this) { openConnect(it) }
        viewModel.selectedBeanLiveData.observe(this) { bindMusicScore(it) }
        viewModel.actionLiveData.observe(this) { onPlayControlChanged(it) }
        viewModel.aiStateLiveData.observe(this) { onAiStatusChanged(it) }
        binding.beatSpeedSelectors.setSelectedPercent(100)

        binding.beatSpeedSelectors.setSpeedChangeListener(object :
            BeatSpeedSelectorsView.OnSpeedSelectedListener {
            override fun onSpeedSelected(rate: Float) {
                binding.musicScoreView.setSpeedRate(rate)
            }
        })


        // Posted so that setupKeyboard reads the root width after layout rather than zero.
        binding.root.post {
            setupKeyboard(binding)
        }
        binding.musicScoreView.run {
            setPlayStatusCallBack(playStatusCallback)
            setRemindKeyBoard(remindKeyBoardCallback)
            setPassedKeyBoard(passedKeyBoardCallback)
        }
        binding.segmentProgressBar.setMax(viewModel.scoreList.map {
            when (it.vType) {
                3 -> "识谱弹奏"
                5 -> "带伴奏弹奏"
                else -> ""
            }
        }.toCollection(ArrayList()))
    }

    /**
     * Back cancels while AI is running and otherwise finishes normally, both through the view
     * model.
     */
    override fun onBackPressed() {
        if (viewModel.isAiRunning) {
            viewModel.finishCancelled()
        } else {
            viewModel.finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retry restarts from the first score and Exit cancels. Any other result code from the
        // rating screen is ignored.
        if (requestCode == endRatingRequestCode) {
            if (resultCode == BraleFenEndRatingActivity.getResultCodeRetry()) {
                viewModel.selectIndex(0)
            } else if (resultCode == BraleFenEndRatingActivity.getResultCodeExit()) {
                viewModel.finishCancelled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onPause() {
        super.onPause()
        Log.d("弹奏", " onPause onStartAi : " + viewModel.playerHolder.state.get())
        // Only acts when playback is in the Playing state, passing the current running flag to the
        // view model.
        if (viewModel.playerHolder.state.get() == AiPlayStatus.Playing) {
            viewModel.onAiStateChanged(viewModel.isAiRunning)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("弹奏", " onResume onStartAi : " + viewModel.playerHolder.state.get())
        // Acts only when the AI was running but the player state is Pause, passing false to the
        // view model.
        if (viewModel.isAiRunning && viewModel.playerHolder.state.get() == AiPlayStatus.Pause) {
            viewModel.onAiStateChanged(false)
        }
    }

}
