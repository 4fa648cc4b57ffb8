/*
 * Drives a third-level course list screen: launch extras pick the header art and title and choose
 * between course and song endpoints, and `dataSource` pages the list into item or card view
 * models. Tapping an entry passes a level gate, loads its contents, records whether the entry is
 * last in the list, and opens a video or score screen for a result. `reportProgress` then uses the
 * `secondIsLast` and `thirdIsLast` flags set by `setActivityIntent` and `onCourseClicked`, so
 * those must run first. It reports which level ids are finished and posts the result to
 * `LevelGate`'s report LiveData.
 */
package com.peldanex.app.views.home.scorepage.thirdlevel.vm

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.app.R
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ContentBean
import com.peldanex.app.bean.ItemCourseData
import com.peldanex.app.bean.ReportBean
import com.peldanex.app.views.video.VideoActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.musicxmlmodule.bean.MusicScoreBean
import com.peldanex.musicxmlmodule.bean.MusicScoreList
import com.peldanex.musicxmlmodule.view.bralefen.normal.BraleFenNormalActivity
import app.courseitem.CardBindings
import app.courseitem.CourseCardViewModel
import app.courseitem.CourseItemViewModel
import livedata.UpdatableLiveData
import app.network.ApiService
import app.model.status.LimitedPagedSource
import request.doRequest
import app.session.LevelGate
import app.util.ResourceUtil

class CourseThreeVM : BaseViewModel(AppApplication.instance) {

    //当前卡片的icon和title
    var header: CardBindings = CardBindings()

    //二级id
    var secondId: String? = ""
    /**
     * 0 selects the course endpoints; any other value selects the song endpoints in
     * `requestCourseList` and `requestContents`.
     */
    private var type = 0
    var contentId = ""
    var contentBean = ContentBean()
    var secondIsLast = false
    var thirdIsLast = false
    var firstIsLast = false
    companion object {
        /**
         * One code is used for both the video launch and the score launch, so results from either
         * screen arrive under it.
         */
        private val REQUEST_CODE = 4097
        fun getRequestCode() = REQUEST_CODE
    }

    override fun setActivityIntent(intent: Intent) {
        super.setActivityIntent(intent)
        val bundle = intent.extras
        bundle?.let {
            type = bundle.getInt("type", 0)
            // Read as an Int and turned into a string, so a missing extra becomes "0".
            secondId = intent.getIntExtra("second_id", 0).toString()
            secondIsLast = bundle.getBoolean("second_is_last")
            firstIsLast = bundle.getBoolean("first_is_last")
            // A `bg_color_type` of 1 or 2 picks a matching background; any other value, including
            // a missing one, falls back to `class_bg_0`.
            header.icon.set(
                ResourceUtil.getDrawableRes(
                    when (bundle.getInt("bg_color_type", 0)) {
                        1 -> R.drawable.class_bg_1
                        2 -> R.drawable.class_bg_2
                        else -> R.drawable.class_bg_0
                    }
                )
            )
            header.title.set(bundle.getString("title"))
        }
    }

    fun isTypeOne() = type == 1

    fun isTypeZero() = type == 0

    fun onCourseClicked(c: ItemCourseData) {
        // A null state is passed to the gate as 0.
        LevelGate.checkLevelUnlocked(c.state ?: 0) {
            showLoadingDialog()
            doRequest(
                requestContents((c.id ?: 0).toString()),
                {
                    // 取最后一个匹配的条目位置
                    var indexSelect = -1
                    // The index is overwritten on every match, so the last match wins. Example:
                    // with 5 loaded items and a match at index 4, 4 + 1 == 5 and the entry counts
                    // as last. With no match the index stays -1, which equals size - 1 only when
                    // the list is empty.
                    dataSource.currentItems.forEachIndexed { index, item ->
                        if (if (item is CourseItemViewModel) item.data.third_id == c.third_id
                            else item is CourseCardViewModel && item.data.third_id == c.third_id
                        ) {
                            indexSelect = index
                        }
                    }
                    thirdIsLast = indexSelect + 1 == dataSource.currentItems.size
                    c.is_last = indexSelect + 1 == dataSource.currentItems.size
                    val bean = it?.data?.list?.getOrNull(0)
                    val lastBean = it?.data?.list?.lastOrNull()
                    // Only the final content of this page is flagged, so `reportProgress` sends
                    // `third_id` only when it receives that content.
                    lastBean?.is_last = true
                    if (bean != null) {
                        // The stored bean is the last content, not the first one, whose `vtype`
                        // chooses the screen below.
                        contentBean = it?.data?.list?.lastOrNull() ?: ContentBean()
                        contentId = (contentBean?.id ?: 0).toString()
                        val activity = ActivityUtils.getTopActivity()
                        // The first content's `vtype` decides the screen for the whole list. Types
                        // other than 1, 3 and 5 only dismiss the loading dialog.
                        when (bean.vtype) {
                            //1视频
                            1 -> {
                                val intent = Intent(activity, VideoActivity::class.java)

                                val bundle = Bundle()
                                bundle.putSerializable("intent_key_content_bean", it?.data)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, getRequestCode())
                            }
                            //3、5曲谱
                            3, 5 -> {
                                // Every content becomes a score entry; a null music or audio value
                                // becomes an empty string.
                                val scoreList = it?.data?.list?.map { item ->
                                    MusicScoreBean(
                                        item.music.orEmpty(),
                                        item.audio.orEmpty(),
                                        vType = item.vtype
                                    )
                                }.orEmpty()
                                val intent = BraleFenNormalActivity.Launcher.invoke(
                                    activity as AppCompatActivity,
                                    MusicScoreList(scoreList)
                                )
                                // The launcher can return null, and then only the loading dialog
                                // is dismissed.
                                if (intent == null) {
                                    clearShowLoadingEvent()
                                } else startActivityForResult(intent, getRequestCode())
                            }
                            else -> clearShowLoadingEvent()
                        }
                    } else {
                        clearShowLoadingEvent()
                        showToast("无效内容")
                    }
                },
                onError = { _, _, msg ->
                    clearShowLoadingEvent()
                    showToast(msg ?: "")
                }
            )
        }
    }

    fun reportProgress(contentBean: ContentBean) {
        showLoadingDialog("等待，上报进度……")
        // 上一级已是最后一项时才上报该级id
        var first_id = ""
        var second_id = ""
        var third_id = ""
        var fourth_id = (contentBean.report_id?.fourth_id ?: 0).toString()
        if (contentBean.is_last == true) {
            third_id = (contentBean.report_id?.third_id ?: 0).toString()
        }
        if (thirdIsLast) {
            second_id = (contentBean.report_id?.second_id ?: 0).toString()
        }
        if (secondIsLast && thirdIsLast) {
            first_id = (contentBean.report_id?.first_id ?: 0).toString()
        }
        doRequest(
            ApiService.getService().reportingSchedule(
                first_id,
                second_id,
                third_id,
                fourth_id
            ),
            {
                // Empty ids become null through `toIntOrNull`, so observers can tell which levels
                // were not completed.
                LevelGate.getReportLiveData().postValue(
                    ReportBean(
                        first_id.toIntOrNull(),
                        second_id.toIntOrNull(),
                        third_id.toIntOrNull(),
                        fourth_id.toIntOrNull()
                    )
                )
                clearShowLoadingEvent()
            },
            { _, _, msg ->
                clearShowLoadingEvent()
                showToast(msg.toString())
            }
        )

    }

    /**
     * Both endpoints get the same `second_id`, `page` and `per_page` map; only the service method
     * differs by type.
     */
    private fun requestCourseList(
        page: Int,
        perPage: Int
    ) = if (isTypeZero()) ApiService.getService().getCourseThreeList(HashMap<String,Any?>().apply {
        this["second_id"] = secondId!!
        this["per_page"] = perPage
        this["page"] = page
    }) else ApiService.getService().getSongThreeList(HashMap<String,Any?>().apply {
        this["second_id"] = secondId!!
        this["per_page"] = perPage
        this["page"] = page
    })

    private fun requestContents(id: String) = when (isTypeZero()) {
        // Only the first page of up to 10 contents is fetched, so the "last" content is the last
        // of those.
        true -> ApiService.getService().getContentList(id, 10, 1)
        else -> ApiService.getService().getSongContentList(id, 10, 1)
    }

    /**
     * Each page load returns its own LiveData, filled once the request finishes. A failed request
     * yields null, and a missing total sets `maxItems` to 0.
     */
    val dataSource = object : LimitedPagedSource() {
        override fun loadPageItems(
            page: Int,
            perPage: Int
        ): LiveData<List<Any>?> {
            val liveData = UpdatableLiveData<List<Any>?>()
            doRequest(
                requestCourseList(page,perPage),
                { response ->
                    maxItems = response?.data?.total ?: 0
                    val data = response?.data?.list?.map {
                        // Entries with an image become cards and entries without one become plain
                        // items. `onCourseClicked` matches `third_id` on both kinds.
                        if (it.img.isNullOrEmpty()) CourseItemViewModel(it) else CourseCardViewModel(it)
                    }
                    liveData.update(data)
                },
                {_,_,_->liveData.update(null)}
            )

            return liveData
        }
    }
}
