/*
 * Reads the launching intent's extras into the list type, parent id, last-item flag, background
 * choice and header state. pageSource loads pages from the course or song endpoint and wraps each
 * entry as a row view model. openCourse finds the tapped row, records whether it is last, and
 * after LevelGate's unlock check starts CourseThreeActivity with these values. setActivityIntent
 * must run before loading, because fetchPage reads firstId and type.
 */
package com.peldanex.app.views.home.scorepage.secondlevel.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.app.R
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ItemCourseData
import com.peldanex.app.views.home.scorepage.thirdlevel.CourseThreeActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.bean.BaseWrapperListBean
import app.courseitem.CourseCardViewModel
import app.courseitem.CourseItemViewModel
import livedata.ResultLiveData
import app.network.ApiService
import observable.RequestObservable
import app.model.status.LimitedPagedSource
import request.doRequest
import app.session.LevelGate
import ui2.ViewStateHolder
import app.util.ResourceUtil

class CourseTwoVM : BaseViewModel(AppApplication.instance) {
    private var type = 0
    private var bgColorType = 0

    val header = ViewStateHolder()

    var firstId: String? = ""
    var firstIsLast = false

    val pageSource: LimitedPagedSource = PageSource()

    override fun setActivityIntent(intent: Intent) {
        super.setActivityIntent(intent)
        intent.extras?.apply {
            type = getInt("type", 0)
            // first_id is read as an Int and stored as text, so a missing extra gives "0".
            firstId = getInt("first_id", 0).toString()
            firstIsLast = getBoolean("first_is_last")
            bgColorType = getInt("bg_color_type", 0)
            // Only 1 and 2 have their own backgrounds; every other value, including the default 0,
            // uses class_bg_0.
            val bgRes = when (bgColorType) {
                1 -> R.drawable.class_bg_1
                2 -> R.drawable.class_bg_2
                else -> R.drawable.class_bg_0
            }
            header.icon.set(ResourceUtil.getDrawableRes(bgRes))
            header.title.set(getString("title"))
        }
    }

    fun isTypeOne() = type == 1
    fun isTypeZero() = type == 0

    fun openCourse(twoData: ItemCourseData) {
        // findRet keeps the last matching index, or -1 when none matches.
        var findRet = -1
        pageSource.currentItems.forEachIndexed { index, any ->
            val find = if (any is CourseCardViewModel) {
                any.data.second_id == twoData.second_id
            } else if (any is CourseItemViewModel) {
                any.data.second_id == twoData.second_id
            } else false
            if (find) findRet = index
        }
        // With 5 items and a match at index 4, 4 + 1 == 5 gives true. With no match, -1 + 1 ==
        // size is true only for an empty list.
        twoData.is_last = findRet + 1 == pageSource.currentItems.size
        // A null state is passed as 0.
        LevelGate.checkLevelUnlocked(twoData.state ?: 0) {
            // The intent is built on the current top activity, not on this view model's context.
            val intent = Intent(ActivityUtils.getTopActivity(), CourseThreeActivity::class.java)
                .apply {
                    putExtra("type", this@CourseTwoVM.type)
                    putExtra("second_id", twoData.second_id)
                    putExtra("first_is_last", firstIsLast)
                    putExtra("second_is_last", twoData.is_last)
                    putExtra("title", twoData.title ?: "")
                    putExtra("bg_color_type", bgColorType)
                }
            startActivity(intent)
        }
    }

    // 网络数据源实现
    inner class PageSource : LimitedPagedSource() {
        override fun loadPageItems(page: Int, perPage: Int): LiveData<List<Any>?> {
            val result = ResultLiveData<List<Any>?>()
            doRequest(fetchPage(page, perPage), {
                // total sets maxItems, the limit on paging, and falls back to 0 when the response
                // has none.
                maxItems = it?.data?.total ?: 0
                // A null list is passed on as null. Entries with a null or empty img become small
                // cards, and all others become big items.
                result.update(it?.data?.list?.map { item ->
                    if (item.img.isNullOrEmpty()) {
                        CourseCardViewModel(item)
                    } else {
                        CourseItemViewModel(item)
                    }
                })
            }, { _, _, _ ->
                result.update(null)
            })
            return result
        }
    }

    private fun fetchPage(page: Int, perPage: Int): RequestObservable<BaseWrapperListBean<ItemCourseData>> {
        val params = HashMap<String, Any?>().apply {
            put("first_id", firstId.toString())
            put("per_page", perPage)
            put("page", page)
        }
        // Type 0 uses the course endpoint; any other type uses the song endpoint with the same
        // parameters.
        return if (isTypeZero()) {
            ApiService.getService().getCourseTwoList(params)
        } else {
            ApiService.getService().getSongTwoList(params)
        }
    }
}
