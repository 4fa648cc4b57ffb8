/*
 * Loads a list of videos from the activity intent and steps through it, publishing the list, the
 * current video, a toggle flag and a refresh signal through SingleLiveEvent fields that are
 * exposed by read-only getters. The first intent and every later one go through parseContentList,
 * which replaces the list and moves the index back to 0. playNext either moves to the next video
 * or, from the last one, finishes the activity with RESULT_OK. toggleState publishes the opposite
 * of the player's pending flag.
 */
package com.peldanex.app.views.video.vm

import android.app.Activity
import android.content.Intent
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ContentListData
import com.peldanex.app.bean.VideoBean
import app.state.VisibilityState
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent

class VideoVM() : BaseViewModel(AppApplication.instance) {
    /**
     * Position in videos of the video being shown; parseContentList resets it to 0 and only
     * playNext moves it.
     */
    private var currentIndex = 0
    private var contentListData: ContentListData? = null
    val player = VisibilityState()
    private val refreshTrigger = SingleLiveEvent<Any>()
    private val currentVideo = SingleLiveEvent<VideoBean?>()
    private val videoList = SingleLiveEvent<List<VideoBean>>()
    private val toggleState = SingleLiveEvent<Boolean>()
    var videos: List<VideoBean> = emptyList()
    val videoListLiveData: SingleLiveEvent<List<VideoBean>>
        get() = videoList
    val currentVideoLiveData: SingleLiveEvent<VideoBean?>
        get() = currentVideo
    val toggleLiveData: SingleLiveEvent<Boolean>
        get() = toggleState
    val refreshLiveData: SingleLiveEvent<Any>
        get() = refreshTrigger

    private fun parseContentList(intent: Intent) {
        // The safe cast turns a missing extra or one of another type into null, which leaves
        // videos empty.
        contentListData = intent.getSerializableExtra("intent_key_content_bean") as? ContentListData
        videos = contentListData?.list?.map {
            // A null video becomes "", so each list item yields exactly one VideoBean.
            VideoBean(it.video.orEmpty(), it.hashCode().toString(), "")
        } ?: mutableListOf()
        currentIndex = 0
        videoList.value = videos
    }

    override fun setActivityIntent(intent: Intent) {
        super.setActivityIntent(intent)
        // A later intent also replaces the list and resets currentIndex.
        parseContentList(intent)
    }

    override fun updateActivityIntent(intent: Intent) {
        super.updateActivityIntent(intent)
        parseContentList(intent)
    }

    /**
     * With an empty list size - 1 is -1, so 0 >= -1 holds and playNext finishes at once instead of
     * indexing.
     */
    fun isLastVideo(): Boolean {
        return currentIndex >= videos.size - 1
    }

    fun playNext() {
        if (isLastVideo()) {
            setResultAndFinish(Activity.RESULT_OK, Intent())
            return
        }
        if (++currentIndex > videos.size) {
            currentIndex = 0
        }
        // getOrNull publishes null for an index outside the list instead of throwing.
        currentVideo.value = videos.getOrNull(currentIndex)
    }

    fun toggleState() {
        // A null pending value counts as false, so the event then carries true.
        val isPending = player.pending.get() ?: false
        toggleState.value = !isPending
    }

    fun refresh() {
        // A new Any on each call gives every refresh its own value.
        refreshTrigger.value = Any()
    }
}
