/*
 * Exposes the items of the first inner list of a OneData as an observable list of ItemState tagged
 * 0, built once at construction and null when that list is missing.
 */
package com.peldanex.app.views.home.scorepage.firstlevel.vm

import androidx.databinding.ObservableField
import com.peldanex.app.bean.OneData
import app.item.ItemState

class CourseSection(private val oneData: OneData) {

    private val items = ObservableField<List<ItemState>>()

    fun getData(): OneData = oneData

    fun getItems(): ObservableField<List<ItemState>> = items

    init {
        val collection =
            oneData.list?.getOrNull(0)?.list?.map { ItemState(it, 0) }
        items.set(collection)
    }
}
