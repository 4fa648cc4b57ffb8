/*
 * Fetches music tabs one page at a time and posts each result through a single-delivery event.
 * Errors post nothing. Each loadTabs call requests the current page, so repeated calls walk
 * forward through the pages.
 */
package com.peldanex.app.views.home.musicpage.vm

import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.MusicTabBean
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import app.network.ApiService
import request.doRequest

class HomeMusicFragmentVM : BaseViewModel(AppApplication.instance) {
    val tabs = SingleLiveEvent<List<MusicTabBean>?>()
    /**
     * Starts at 1. A failed or empty fetch leaves it unchanged, so the next loadTabs call asks for
     * the same page again.
     */
    private var page = 1

    fun loadTabs() {
        doRequest(
            ApiService.getService().getMusicTabList(page),
            {
                val data: List<MusicTabBean>? = it?.data?.list
                tabs.postValue(data)
                // move on to the next page only after a non-empty result
                if ((data?.size ?: 0) > 0) {
                    page++
                }
            },
            onError = {_, _, _ ->

            }
        )
    }
}
