/*
 * Fetches one category's videos a page at a time and hands each page to the screen through
 * single-fire events. loadVideos restarts from page 1 whenever the category changes. It moves
 * pageIndex forward only after a non-empty page arrives, so calling it again with the same id
 * fetches the next page. A failed request publishes null.
 */
package com.peldanex.app.views.home.theorypage.vm

import androidx.databinding.ObservableField
import app.network.ApiService
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.HomeVideoBean
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import request.doRequest

class HomeTheoryFullVideoVM : BaseViewModel(AppApplication.instance) {
    val videoList = SingleLiveEvent<List<HomeVideoBean>?>()
    val refreshEvent = SingleLiveEvent<Any>()
    val title = ObservableField<String>()
    var pageIndex = 1
    private var categoryId : Int? = null

    fun notifyRefresh(){
        refreshEvent.value = Any()
    }

    fun loadVideos(id:Int){
        if(categoryId == null || id != categoryId){
            pageIndex = 1
        }
        categoryId = id

        doRequest(
            ApiService.getService().getVideoList(id, pageIndex),
            onSuccess = { result ->
                videoList.value = result?.data?.list
                if ((result?.data?.list?.size ?: 0) > 0) {
                    // An empty page leaves pageIndex unchanged, so the next call asks for that
                    // same page again.
                    pageIndex++
                }
            },
            onError = { _, _, _ -> videoList.value = null }
        )
    }
}
