/*
 * PageStore that keeps no cached pages: intercept always answers with null data marked non-local
 * and returns false, and clear holds no state to reset.
 */
package com.peldanex.basemodule.network.utils

import android.net.Uri
import app.paging.ui.PageStore
import com.google.gson.Gson
import java.lang.reflect.Type

class DefaultNetworkHandler : PageStore {
    override fun <T> savePage(
        pageType: Int,
        url: String,
        value: T,
        pageNumber: Int?,
        pageSize: Int?
    ) {
        //保存缓存的逻辑自己定义
        if (pageType == 1) {
            // Only page type 1 reaches here; URL parsing or Gson serialization exceptions are
            // caught and printed, never thrown to the caller.
            try {
                val uri = Uri.parse(url)
                val uId = uri.getQueryParameter("uid")
                System.currentTimeMillis()
                val page = pageNumber ?: 1
                val pageSize = pageSize ?: 20
                if (value is String) {
                    val cacheValue = value
                } else {
                    Gson().toJson(value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun <T> intercept(
        pageType: Int,
        url: String,
        type: Type?,
        onResult: (cacheData: T?, isLocalCache: Boolean) -> Unit
    ): Boolean {
        //如果有缓存的逻辑自己定
        onResult.invoke(null as T?, false)
        return false
    }

    override fun clear() {

    }
}
