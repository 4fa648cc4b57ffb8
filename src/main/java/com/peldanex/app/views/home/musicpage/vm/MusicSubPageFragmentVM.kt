package com.peldanex.app.views.home.musicpage.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.MusicTabBean
import com.peldanex.app.views.home.scorepage.secondlevel.CourseTwoActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import com.peldanex.basemodule.bean.BaseBean
import com.peldanex.basemodule.bean.BaseWrapperListBean
import com.peldanex.app.bean.MusicSongBean
import livedata.ValueLiveData
import app.misc.SongResultHolder
import homestate.KeyColor
import app.music2.MusicSongItem
import app.network.ApiService
import app.model.status.LimitedPagedSource
import request.doRequest

class MusicSubPageFragmentVM : BaseViewModel(AppApplication.instance) {
    private var musicTab: MusicTabBean? = null
    private var collected = false
    var state = KeyColor()
    val messages = SingleLiveEvent<Any?>()

    val dataSource = object : LimitedPagedSource(){
        // With no tab set, songs are requested for tab id 0.
        override fun loadPageItems(page: Int, pageSize: Int): LiveData<List<Any>?> {
            val x = ValueLiveData<List<Any>?>()
            // A reply without a list becomes an empty list; only a failed request posts null, so
            // the two cases stay distinct.
            doRequest(
                ApiService.getService().getSongList(musicTab?.id ?: 0, page, pageSize),
                { it: BaseWrapperListBean<MusicSongBean>? ->
                    x.update(it?.data?.list?.map { MusicSongItem(it) } ?: emptyList())
                },
                onFailAction = { _, _, _ ->
                    x.update(null)
                }
            )
            // Returned before the request finishes; the list or null arrives later through update.
            return x
        }
    }

    fun collectSong(c: MusicSongItem?) {
        if(c == null) return
        // Both the success and the failure paths clear this loading state.
        showLoading()
        doRequest(
            ApiService.getService().collectAdd(c.song.id ?: 0),
            { it: BaseBean? ->
                showToast(it?.message ?: "收藏成功")
                // The flag changes only on success; on failure the item keeps its previous state.
                c.collected = true
                clearShowLoadingEvent()
                // notify listeners of the new collect state of this song
                SongResultHolder.songResult.update(Pair(true, c.song))
            },
            onFailAction = { _, _, msg ->
                showToast(msg ?: "网络异常")
                clearShowLoadingEvent()
            }
        )
    }

    fun cancelCollect(c: MusicSongItem?) {
        if(c == null) return
        showLoading()
        doRequest(
            ApiService.getService().collectDel(c.song.id ?: 0),
            { it: BaseBean? ->
                showToast(it?.message ?: "取消收藏")
                c.collected = false
                clearShowLoadingEvent()
                // notify listeners of the new collect state of this song
                SongResultHolder.songResult.update(Pair(false, c.song))
            },
            onFailAction = { _, _, msg ->
                showToast(msg ?: "网络异常")
                clearShowLoadingEvent()
            }
        )
    }


    fun openCourse(a: MusicSongItem?) {
        if(a == null) return
        // The intent is built from whichever activity is on top when this is called.
        val intent = Intent(ActivityUtils.getTopActivity(), CourseTwoActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("first_id", a.song.id)
        intent.putExtra("title", a.song.name)
        intent.putExtra("bg_color_type", 0)
        startActivity(intent)
    }
    /**
     * This flag is held apart from the collected flag of each song item.
     */
    fun isCollected(): Boolean {
        return collected
    }

    fun setCollected(p: Boolean) {
        collected = p
    }

    fun getMusicTab(): MusicTabBean? {
        return musicTab
    }

    fun setMusicTab(n: MusicTabBean?) {
        musicTab = n
    }
}
