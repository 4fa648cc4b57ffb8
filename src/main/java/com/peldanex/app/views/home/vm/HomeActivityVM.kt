/*
 * Holds the home screen's drawer and tab state as single-fire events and opens the connect, share
 * and video screens.
 */
package com.peldanex.app.views.home.vm

import android.content.Intent
import com.peldanex.app.base.AppApplication
import com.peldanex.app.views.share.ShareActivity
import com.peldanex.app.views.video.VideoActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import com.peldanex.basemodule.views.connect.ConnectActivity
import homestate.HomeDrawableStates

class HomeActivityVM : BaseViewModel(AppApplication.instance) {
    val menuModel = HomeDrawableStates()
    val drawerOpen = SingleLiveEvent<Boolean>()
    val tabPosition = SingleLiveEvent<Int>()

    fun setTabPosition(index: Int){
        // postValue lets callers run off the main thread, and the new tab arrives asynchronously.
        // setDrawerOpen assigns value directly, so it must be called on the main thread.
        tabPosition.postValue(index)
    }

    fun setDrawerOpen(open: Boolean){
        drawerOpen.value = open
    }

    fun openConnect(){
        startActivity(Intent(AppApplication.instance,ConnectActivity::class.java))
    }

    fun openShare(){
        startActivity(Intent(AppApplication.instance,ShareActivity::class.java))
    }

    fun openVideo(){
        // Starts the video screen with no extras, unlike HomeTheoryVM.openVideo, which passes a
        // content list.
        startActivity(Intent(AppApplication.instance, VideoActivity::class.java))
    }
}
