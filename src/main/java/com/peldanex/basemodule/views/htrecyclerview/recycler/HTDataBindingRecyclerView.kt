/*
 * Serves a fixed in-memory list as a paged source. PageDataSource hands the whole list to the
 * first load, and its before and after loads never call back, so no further pages arrive.
 * DataSourceFactory returns an empty LiveData for any page it is asked for.
 */
package com.peldanex.basemodule.views.htrecyclerview.recycler

import androidx.lifecycle.LiveData
import livedata.SimpleLiveData
import paging2.KeyedDataSource
import app.model.status.LimitedPagedSource
import app.util2.AppUtils

class DataSourceFactory : LimitedPagedSource() {
    override fun loadPageItems(page: Int, size: Int): LiveData<MutableList<Any?>> {
        return SimpleLiveData()
    }

}

class PageDataSource(val items: List<Any>, val hasHeader: Boolean, val recyclerView: HTDataBindingRecyclerView) : KeyedDataSource<Int, Any>() {
    private fun deliverData(callback: KeyedDataSource.InitialCallback<Int, Any>, items: ArrayList<Any>) {
        // Null previous and next keys mark the list as having no adjacent pages to request.
        callback.onResult(items, null, null)
    }

    override fun loadInitial(params: KeyedDataSource.InitialParams<Int?>, callback: KeyedDataSource.InitialCallback<Int, Any>) {
        var items = ArrayList<Any>(items)
        // Three items with hasHeader false become four, with the header at index 0; an empty list
        // stays empty and gets no header.
        if (!hasHeader && items.size > 0)
            items.add(0, recyclerView.getHTDataConfig().createHeaderItem())
        AppUtils.runOnMainThread { deliverData(callback, items) }
    }

    override fun loadBefore(params: KeyedDataSource.PageParams<Int?>, callback: KeyedDataSource.PageCallback<Int, Any>) {
    }

    override fun loadAfter(params: KeyedDataSource.PageParams<Int?>, callback: KeyedDataSource.PageCallback<Int, Any>) {
    }

}
