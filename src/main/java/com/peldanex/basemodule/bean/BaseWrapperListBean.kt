/*
 * Adds nullable data holding a total count (default 0) and item list.
 */
package com.peldanex.basemodule.bean

data class BaseWrapperListBean<T>(
    val data: ListBean<T>?
) : BaseBean() {
    data class ListBean<T>(
        val total: Int? = 0,
        val list: List<T>? = null
    )
}
