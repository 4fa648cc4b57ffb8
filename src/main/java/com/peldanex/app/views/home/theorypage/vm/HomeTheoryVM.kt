/*
 * Feeds the home theory screen a paged list of video groups and routes a tapped video either to
 * purchase or to playback. VideoDataSource turns each response page into VideoGroupItem rows for
 * LimitedPagedSource. openVideo checks the video's VIP flag against the user's session before
 * choosing which screen to start.
 */
package com.peldanex.app.views.home.theorypage.vm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.status.LimitedPagedSource
import app.network.ApiService
import app.session.LoginSession
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ContentBean
import com.peldanex.app.bean.ContentListData
import com.peldanex.app.bean.HomeVideoBean
import com.peldanex.app.views.purchase.PurchaseActivity
import com.peldanex.app.views.video.VideoActivity
import com.peldanex.basemodule.BaseViewModel
import request.doRequest

class HomeTheoryVM : BaseViewModel(AppApplication.instance) {

    val videoDataSource: LimitedPagedSource = VideoDataSource()

    class VideoDataSource : LimitedPagedSource() {
        // Returns the LiveData right away, and the request fills it later. It gets one
        // VideoGroupItem per group in the response, or null when the request fails or the response
        // has no list.
        override fun loadPageItems(page: Int, pageSize: Int): LiveData<List<Any>> {
            val liveData = MutableLiveData<List<Any>>()
            doRequest(
                ApiService.getService().getHomeVideo(page,pageSize),
                onSuccess = { wrapper ->
                    val items = wrapper?.data?.list?.let { list ->
                        list.map {
                            VideoGroupItem(it)
                        }
                    }
                    liveData.value = items
                },
                onError = { _, _, _ -> liveData.value = null }
            )
            return liveData
        }
    }

    fun openVideo(videoBean:HomeVideoBean?){
        videoBean?.let {
            // A video with is_vip == 1 opens the purchase screen for a non-VIP user. Every other
            // case plays the video, including a null is_vip.
            if((it.is_vip == 1) && !LoginSession.isVip()){
                ActivityUtils.startActivity(Intent(AppApplication.instance,PurchaseActivity::class.java))
            }else{
                ActivityUtils.startActivity(Intent(AppApplication.instance,VideoActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        // The player gets a one-item content list. A missing id becomes 0 and a
                        // missing url becomes an empty string.
                        putSerializable(
                            "intent_key_content_bean", ContentListData(listOf(
                                ContentBean(it.id ?: 0, video = it.url ?: "")
                            ))
                        )
                    })
                })
            }
        }
    }
}
