/*
 * Splits one OneData into two observable columns: items of its first inner list become ItemState
 * tagged 1 on the left, and items of its second become ItemState tagged 2 on the right.
 */
package com.peldanex.app.views.home.scorepage.firstlevel.vm

import androidx.databinding.ObservableField
import com.peldanex.app.bean.OneData
import app.item.ItemState

class CourseRow(private val oneData: OneData) {

    private val leftItems = ObservableField<List<ItemState>>()
    private val rightItems = ObservableField<List<ItemState>>()

    fun getData(): OneData = oneData

    fun getRightItems(): ObservableField<List<ItemState>> = rightItems

    fun getLeftItems(): ObservableField<List<ItemState>> = leftItems


    /**
     * Built once at construction; a missing inner list leaves that side set to null.
     */
    init {
        val collection1 =
            oneData.list?.getOrNull(0)?.list?.map { ItemState(it, 1) }

        leftItems.set(collection1)

        val collection =
            oneData.list?.getOrNull(1)?.list?.map { ItemState(it, 2) }

        rightItems.set(collection)
    }

}
