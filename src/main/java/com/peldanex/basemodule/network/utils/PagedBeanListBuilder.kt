package com.peldanex.basemodule.network.utils

import hk.b_2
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
    pageRequest: (Int, Int, P?) -> b_2<PageData<T>>,
    getId: (T) -> Int
) : PagingRequestBuilder<PageData<T>, ed.b0_2<T>, P>(
    pageRequest,
    { _, resp, _ ->
        resp?.list?.map {
            // Each item is paired with its id from getId. A null response or list maps to null.
            ed.b0_2(it, getId.invoke(it))
        }
    }
) {

    // These defaults are set during construction, so setters chained by the caller afterwards
    // override them.
    init {
        fromCache(true)
        useDefaultClient()
        responseType(object : bb.a_2<PageData<T>>() {}.h())
        // Null when total is missing, otherwise pageNo < total. For example, total 12 with page 12
        // gives false.
        filter { pageNo: Int, value: PageData<T>? ->
            value?.total?.let {
                pageNo < it
            }
        }
    }
}
