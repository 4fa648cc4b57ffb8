/*
 * Singleton exposing a track call that takes a code, message, bean and url.
 */
package app.paging.ui

import com.peldanex.basemodule.bean.BaseBean

object EventTracker {

    fun track(
        code: Int?,
        message: String?,
        bean: BaseBean?,
        url: String = "0",
    ){

    }
}
