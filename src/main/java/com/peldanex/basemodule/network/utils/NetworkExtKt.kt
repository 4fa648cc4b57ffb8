package com.peldanex.basemodule.network.utils

import app.paging.ui.PageStore
import com.google.gson.Gson

inline fun <reified T> Gson.parseJson(json: String?): T? {
    // Null, empty or whitespace-only input returns null without calling l.
    if (json.isNullOrBlank()) return null
    return fromJson(json, T::class.java)
}

/**
 * Passes the request for [T], with its type token, to the page store.
 */
inline fun <reified T> PageStore.request(
    pageType: Int,
    url: String,
    noinline onResult: (T?, Boolean) -> Unit
): Boolean {
    return intercept(pageType, url, object : com.google.gson.reflect.TypeToken<T>() {}.type, onResult)
}
