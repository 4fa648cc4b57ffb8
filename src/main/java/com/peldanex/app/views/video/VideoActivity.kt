/*
 * Plays a playlist of videos from VideoVM in the render view, and mirrors the player's state into
 * the view model and a seek bar. View-model events add URLs, jump to a video, restart or toggle
 * playback. Player callbacks record `state`, which the control helpers check through isActive
 * before calling the render view. Flags pair related events: a lifecycle pause with its resume, a
 * seek-bar drag with position updates, and the last video's completion with the next toggle.
 */
package com.peldanex.app.views.video

import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.peldanex.app.R
import com.peldanex.app.bean.VideoBean
import com.peldanex.app.views.video.vm.VideoVM
import com.peldanex.app.views.video.widget.AliyunRenderView
import com.peldanex.basemodule.BaseActivity
import app.databinding.ActivityVideoBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoActivity : BaseActivity<VideoVM, ActivityVideoBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_video
    private val player by lazy { AliPlayerFactory.createAliPlayer(this) }

    /**
     * Holds the last state reported by onPlayerStateChanged; it is 0 until the first callback.
     */
    private var state = 0  // 播放器状态
    /**
     * Set only when onPause actually paused a playing video, so onResume does not start a video
     * the user had paused.
     */
    private var pausedByLifecycle = false  // 生命周期暂停标记
    /**
     * Set when the last video completes. The next toggle event consumes it and restarts from the
     * start instead of playing or pausing.
     */
    private var finishPending = false  // 视频即将结束标记
    private var finished = false  // 播放结束标记
    /**
     * False while the user drags, so CurrentPosition updates do not move the thumb under their
     * finger.
     */
    private var progressUpdates = true  // 进度条是否更新

    override fun initView() {
        setupPlayer()
        setupSeekBar()
        bindObservers()
    }

    // 绑定ViewModel观察
    private fun bindObservers() {
        viewModel.refreshLiveData.observe(this) { onResetRequested() }
        viewModel.currentVideoLiveData.observe(this) { onVideoLoaded(it) }
        viewModel.videoListLiveData.observe(this) { onPlaylistLoaded(it) }
        viewModel.toggleLiveData.observe(this) { onPlayingChanged(it) }
    }

    // 初始化播放器
    private fun setupPlayer() {
        showLoading("视频加载中 ")
        binding.renderView.apply {
            setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW)
            setAutoPlay(true)
            setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
            setOnInfoListener { onPlayerInfo(it) }
            setOnErrorListener { onPlayerError(it) }
            setOnPreparedListener { onPrepared() }
            setOnStateChangedListener { onPlayerStateChanged(it) }
            setOnClickListener { onPlayerClicked(it) }
        }
    }

    // 设置进度条拖动
    private fun setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                progressUpdates = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The progress uses the same units as getDuration (the max) and as the position
                // updates, so it is passed to seekTo unchanged. Releasing the thumb while paused
                // also resumes playback.
                val progress = seekBar?.progress ?: 0
                if (isActive()) seekPlayer(progress.toLong())
                if (isPaused) resumePlayback()
                progressUpdates = true
            }
        })
    }

    // 判断播放器状态：3 播放中，4 暂停，6 播放完成
    private val isPaused get() = state == IPlayer.paused
    private val isPlaying get() = state == IPlayer.started
    private val isCompleted get() = state == IPlayer.completion
    /**
     * This covers every state from started up to completion in IPlayer's ordering, including
     * paused.
     */
    private fun isActive() = state in IPlayer.started..IPlayer.completion

    // 播放器控制
    private fun pausePlayback() {
        if (isActive()) binding.renderView.pause()
    }

    private fun seekPlayer(pos: Long) {
        binding.renderView.seekTo(pos, IPlayer.SeekMode.Accurate)
    }

    private fun resumePlayback() {
        if (isActive()) binding.renderView.start()
    }

    private fun stopPlayback() {
        if (isActive()) binding.renderView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.renderView.release()  // 释放播放器
    }

    // 生命周期管理
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            pausedByLifecycle = true
            pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            resumePlayback()
        }
    }

    // VM回调处理
    private fun onResetRequested() {
        seekToStart()
    }

    private fun onVideoLoaded(video: VideoBean?) {
        video?.uid?.let { playVideoByUid(it, pending = false) }
    }

    private fun onPlaylistLoaded(videos: List<VideoBean>?) {
        // prepare is skipped when the player is already active. pending=true lets the move happen
        // before the player is active. A null or empty list passes "" and leads to the delayed
        // error toast.
        videos?.forEach { binding.renderView.addUrl(it.url, it.uid) }  // 添加到播放列表
        binding.renderView.setPreLoad(3)  // 设置预加载数量
        if (!isActive()) binding.renderView.prepare()
        playVideoByUid(videos?.getOrNull(0)?.uid ?: "", true)  // 播放第一个视频
    }

    private fun onPlayingChanged(shouldPlay: Boolean?) {
        when {
            // finishPending takes precedence over the requested play or pause.
            finishPending -> {
                seekToStart()
                finishPending = false
            }

            shouldPlay == true -> resumePlayback()
            else -> pausePlayback()
        }
    }

    // 播放控制
    fun playVideoByUid(uid: String, pending: Boolean) {
        // After one second on viewModelScope, the loading indicator is hidden and a playback-error
        // toast is shown.
        if (uid.isEmpty()) {
            // uid为空时延迟提示播放错误
            viewModel.viewModelScope.launch {
                delay(1000)
                hideLoading()
                showToast("播放错误")
            }
            return
        }

        // Non-pending requests, those from currentVideoLiveData, are dropped until the player is
        // active.
        if (!isActive() && !pending) return
        if (isPlaying) binding.renderView.moveTo(uid)
        else binding.renderView.moveTo(uid)
    }

    fun seekToStart() {
        // Does nothing while inactive. Otherwise it seeks to position 1, and if not already
        // playing it also calls start.
        if (isActive()) {
            if (isPlaying) binding.renderView.seekTo(1, IPlayer.SeekMode.Accurate)
            else {
                binding.renderView.seekTo(1, IPlayer.SeekMode.Accurate)
                binding.renderView.start()
            }
        }
    }

    // 播放器事件处理
    private fun onPlayerInfo(info: InfoBean) {
        if (info.code == InfoCode.CurrentPosition && progressUpdates) {
            binding.seekBar.progress = info.extraValue.toInt()
        }
    }

    private fun onPlayerError(error: ErrorInfo) {
        viewModel.showToast("未知错误")
        hideLoading()
    }

    private fun onPrepared() {
        hideLoading()
    }

    private fun onPlayerStateChanged(newState: Int) {
        // The state is stored first so that isPlaying, isCompleted and isActive below read the new
        // value.
        state = newState

        if (state < IPlayer.started) {
            showLoading("视频加载中 ")
        } else {
            hideLoading()
        }
        // The controls are visible in every listed state, so they are hidden while started and in
        // any state not listed.
        viewModel.player.setVisible(newState == IPlayer.idle || newState == IPlayer.initalized || newState == IPlayer.prepared || newState == IPlayer.paused
                || newState == IPlayer.stopped || newState == IPlayer.completion || newState == IPlayer.error)
        binding.viewModel?.player?.active?.set(state == IPlayer.started || state == IPlayer.paused)
        if (state == IPlayer.started) {
            // The seek bar's max is set again from the duration each time playback starts.
            binding.seekBar.max = binding.renderView.getDuration().toInt()
        }

        viewModel.player.pending.set(isPlaying)
        // After the last video, flags are set and a toast is shown; any other video advances
        // through playNext.
        if (isCompleted) {

            hideLoading()  // 隐藏加载指示器
            if (viewModel.isLastVideo()) {
                finishPending = true  // 标记即将结束
                finished = true
                showToast("完成课程")
            } else {
                viewModel.playNext()
            }
        }

    }

    private fun onPlayerClicked(view: View) {
        // A tap toggles control visibility, but only while the player is active.
        if (isActive()) binding.viewModel?.player?.setVisible(!binding.viewModel!!.player.isVisible())
    }
}
