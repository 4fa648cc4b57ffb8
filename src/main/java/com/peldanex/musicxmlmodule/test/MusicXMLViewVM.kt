/*
 * Holds the test screen's state: a list of score file names, an index into it, and the one-shot
 * events the activity observes. loadNextScore fills the list on first use, moves the index and
 * posts the chosen name for the activity to load.
 */
package com.peldanex.musicxmlmodule.test

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.basemodule.base.SingleLiveEvent
import app.paging.ui.EventTracker

class MusicXMLViewVM : BaseViewModel(BaseApplication.context) {

    val tracker = EventTracker

    val startSignal = SingleLiveEvent<Boolean>()
    val reloadSignal = SingleLiveEvent<Any>()

    val scrollToggle = SingleLiveEvent<Boolean>()

    val currentFileName = SingleLiveEvent<String>()
    val fileList = arrayListOf<String>()
    var currentIndex = -1

    fun toggleScroll() {
        // A null value counts as false, so the first call sets true.
        scrollToggle.value = !(scrollToggle.value == true)
    }

    fun triggerReload() {
        reloadSignal.sendNull()
    }

    fun setStartSignal(value: Boolean) {
        startSignal.value = value
    }

    fun loadNextScore(forward: Boolean) {
        if (fileList.isEmpty()) {
            fileList.add("test.json")
            fileList.add("test_2.json")
        }
        // With two files, forward moves 0 to 1 and wraps 1 to 0. Backward only moves -1 to 0 and
        // otherwise keeps the current index.
        if (forward) {
            currentIndex = if (currentIndex < fileList.size - 1) currentIndex + 1 else 0
        } else if (currentIndex == -1) currentIndex = 0

        currentFileName.postValue(fileList.getOrNull(currentIndex) ?: "")
        // postValue applies later on the main thread, so value here can still hold the previous
        // name, or null on the first call.
        tracker.track(null, "切换xml ${currentFileName.value}", null)
    }
}
