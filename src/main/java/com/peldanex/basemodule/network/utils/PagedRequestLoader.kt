/*
 * Maps each fetched page's elements to DataItem rows keyed by getId, giving an empty list for a
 * null page or list, and calls fromCache(true) at construction.
 */
package com.peldanex.basemodule.network.utils

import paging.PageData
import app.paging.ui.DataItem
import app.paging.ui.ListItem
import retrofit2.Call

class PagedRequestLoader<T, P>(
    pageRequest: (Int, Int, P?) -> Call<PageData<T>>,
    getId: (T) -> Int
) : PagingRequestBuilder<PageData<T>, ListItem, P>(pageRequest,
    { _, data, _ ->
        data?.list?.map { DataItem(it, getId(it)) } ?: arrayListOf()
    }
) {

    init {
        fromCache(true)
    }
}
