/*
 * Loads the course list as flat rows for a paged list and handles taps on course cards.
 * CourseDataSource turns each top-level entry into rows by its vtype: single ItemState cells for
 * "one", ItemPair rows for "two" and HiddenItemPair rows for "two_title". It marks as active the
 * cell whose first_id matches the id saved in UserPrefs. When LevelGate lets a tap through,
 * onItemClick saves that card's first_id there, refreshes the active flags of every loaded row and
 * opens CourseTwoActivity, so the saved id links both paths.
 */
package com.peldanex.app.views.home.scorepage.firstlevel.vm

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.app.base.AppApplication
import com.peldanex.app.views.home.scorepage.secondlevel.CourseTwoActivity
import com.peldanex.basemodule.BaseViewModel
import app.item.HiddenItemPair
import app.item.ItemPair
import app.item.ItemState
import app.network.ApiService
import app.model.status.LimitedPagedSource
import request.doRequest
import app.session.LevelGate
import app.session.UserPrefs

class HomeCourseFragmentVM : BaseViewModel(AppApplication.instance) {

    /**
     * Last tapped course id; -1 when nothing has been tapped or the tapped bean had no first_id.
     */
    private var selectedFirstId = -1

    val dataSource: LimitedPagedSource = CourseDataSource()

    /**
     * Null states, states without an item, and items with a null or empty title are dropped before
     * the gate is asked.
     */
    fun onItemClick(data: ItemState?) {
        data ?: return
        val bean = data.item ?: return
        val title = bean.title
        if (title.isNullOrEmpty()) return
        // A null state is passed as 0, and the block below runs only when LevelGate invokes it.
        LevelGate.checkLevelUnlocked(bean.state ?: 0) {
            selectedFirstId = bean.first_id ?: -1
            UserPrefs.setFirstCardSelectedId(selectedFirstId)
            // Mark only the tapped course as active across all loaded rows
            for (item in dataSource.currentItems) {
                when (item) {
                    is ItemState -> {
                        val ds = item.item
                        item.postActive(ds?.first_id == selectedFirstId)
                    }
                    is ItemPair -> {
                        val fs = item.firstState.item
                        val ss = item.secondState.item
                        item.firstState.postActive(fs?.first_id == selectedFirstId)
                        item.secondState.postActive(ss?.first_id == selectedFirstId)
                    }
                    is HiddenItemPair -> {
                        val fs = item.firstState.item
                        val ss = item.secondState.item
                        item.firstState.postActive(fs?.first_id == selectedFirstId)
                        item.secondState.postActive(ss?.first_id == selectedFirstId)
                    }
                }
            }

            // The intent is built against whatever activity ActivityUtils reports as on top.
            val activity: Activity = ActivityUtils.getTopActivity()
            val intent = Intent(activity, CourseTwoActivity::class.java)
            intent.putExtra("first_id", bean.first_id)
            intent.putExtra("first_is_last", bean.is_last)
            intent.putExtra("title", bean.title)
            // The cell's position is passed on as the colour type for the next screen.
            intent.putExtra("bg_color_type", data.position)
            startActivity(intent)
        }
    }

    class CourseDataSource : LimitedPagedSource() {
        /**
         * Returns the LiveData at once, and it receives the row list when the request succeeds or
         * null when it fails. page and dataCount are unused, so each call fetches the whole list.
         */
        override fun loadPageItems(page: Int, dataCount: Int): LiveData<List<Any>?> {
            val liveData: MutableLiveData<List<Any>?> = MutableLiveData()

            doRequest(
                ApiService.getService().getCourseList(),
                onSuccess = { data ->
                    val list = mutableListOf<Any>()
                    val selId = UserPrefs.getFirstCardSelectedId()
                    var index = 0
                    val total = data?.data?.list?.size ?: 0
                    data?.data?.list?.forEachIndexed { _, it ->
                        if (it.vtype == "one") {
                            // Only the first inner list of a "one" entry is used, and each of its
                            // items becomes its own cell tagged 0.
                            it.list?.firstOrNull()?.list?.forEach { dataItem ->
                                val newItem = ItemState(dataItem, 0)
                                newItem.postActive(dataItem.first_id == selId)
                                // index counts top-level entries, so only cells from the last
                                // entry are flagged; with 3 entries, only those from the entry at
                                // index 2 are.
                                newItem.dirty = index == total - 1
                                list.add(newItem)
                            }
                        }
                        if (it.vtype == "two") {
                            val items1 = it.list?.getOrNull(0)?.list
                            val items2 = it.list?.getOrNull(1)?.list
                            // Pairs are padded to the longer side: 3 left and 2 right items give 3
                            // pairs, the last with a null second item.
                            val maxSize = maxOf(items1?.size ?: 0, items2?.size ?: 0)

                            // When both inner lists are missing, the entry adds no rows.
                            if (items1 != null || items2 != null) {
                                (0 until maxSize).forEach { i ->
                                    val item1 = items1?.getOrNull(i)
                                    val item2 = items2?.getOrNull(i)

                                    val i1 = item1?.first_id == selId
                                    val i2 = item2?.first_id == selId
                                    list.add(
                                        ItemPair(item1, item2).apply {
                                            firstState.postActive(i1)
                                            secondState.postActive(i2)
                                            // Same rule as dirty above: true only for pairs from
                                            // the last top-level entry.
                                            selected = index == total - 1
                                        }
                                    )
                                }
                            }
                        }
                        // Built the same way as "two" entries, but as HiddenItemPair rows.
                        if (it.vtype == "two_title") {
                            val items1 = it.list?.getOrNull(0)?.list
                            val items2 = it.list?.getOrNull(1)?.list
                            val maxSize = maxOf(items1?.size ?: 0, items2?.size ?: 0)

                            if (items1 != null || items2 != null) {
                                (0 until maxSize).forEach { i ->
                                    val item1 = items1?.getOrNull(i)
                                    val item2 = items2?.getOrNull(i)

                                    val i1 = item1?.first_id == selId
                                    val i2 = item2?.first_id == selId
                                    list.add(
                                        HiddenItemPair(item1, item2).apply {
                                            firstState.postActive(i1)
                                            secondState.postActive(i2)
                                            selected = index == total - 1
                                        }
                                    )
                                }
                            }
                        }
                        // Advanced once per top-level entry, including entries whose vtype matches
                        // none of the three cases.
                        index++
                    }
                    liveData.value = list
                },
                onError = { _, _, _ ->
                    liveData.value = null
                }
            )

            return liveData
        }
    }

}
