package paging

import com.peldanex.basemodule.bean.BaseBean

/**
 * One page of a paged response: the matching total and the items of this page.
 */
class PageData<T> : BaseBean() {
    var total: Int? = null
    var list: List<T>? = null
}
