package com.peldanex.basemodule.network.utils

import app.paging.ui.e_2
import va.f_2

inline fun <reified T> f_2.parseJson(json: String?): T? {
    // Null, empty or whitespace-only input returns null without calling l.
    if (json.isNullOrBlank()) return null
    return l(json, T::class.java)
}

/**
 * Passes the request for [T], with its type token, to the page store.
 */
inline fun <reified T> e_2.request(
    pageType: Int,
    url: String,
    noinline onResult: (T?, Boolean) -> Unit
): Boolean {
    return c(pageType, url, object : bb.a_2<T>() {}.h(), onResult)
}
