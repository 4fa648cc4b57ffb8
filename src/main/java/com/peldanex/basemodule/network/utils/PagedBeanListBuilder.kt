/*
 * Paging builder preset for PageData responses: each list item becomes a DataItem keyed by getId,
 * with caching, the default PageStore and a PageData<T> type token set.
 */
package com.peldanex.basemodule.network.utils

import retrofit2.Call
import paging.PageData

/**
 * {

"code": 0,

"message": "操作成功",

"data":

{

"total": 12, // 符合条件总数量

"totalPages": 1, // 总分页数

"pageNumber": 1,

"pageSize": 20, // 每页数量

"result": [] // 当前页数据 (列表)

}

}
 */
class PagedBeanListBuilder<T, P>(
    pageRequest: (Int, Int, P?) -> Call<PageData<T>>,
    getId: (T) -> Int
) : PagingRequestBuilder<PageData<T>, app.paging.ui.DataItem<T>, P>(
    pageRequest,
    { _, resp, _ ->
        resp?.list?.map {
            app.paging.ui.DataItem(it, getId.invoke(it))
        }
    }
) {

    init {
        fromCache(true)
        useDefaultClient()
        responseType(object : com.google.gson.reflect.TypeToken<PageData<T>>() {}.type)
        filter { pageNo: Int, value: PageData<T>? ->
            value?.total?.let {
                // Yields null when total is missing; e.g. total 12 gives true for pages 1 to 11.
                pageNo < it
            }
        }
    }
}
