/*
 * Wraps one video group for data binding. It holds the group name, or an empty string if there is
 * none, and the group's videos, each wrapped in HomeVideoViewModel. If the group has no list, the
 * videos field is null.
 */
package com.peldanex.app.views.home.theorypage.vm

import androidx.databinding.ObservableField
import com.peldanex.app.bean.HomeVideoWrapperData
import ui.viewmodel.HomeVideoViewModel

class VideoGroupItem(
    val wrapperData: HomeVideoWrapperData
) {
    val nameLiveData = ObservableField<String>().apply {
        set(wrapperData.name ?: "")
    }

    val videosLiveData = ObservableField<List<HomeVideoViewModel>>().apply {
        set(wrapperData.list?.map { data -> HomeVideoViewModel(data) })
    }
}
