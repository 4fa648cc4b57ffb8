/*
 * Wraps an optional list of ContentBean items and stays serializable along with its elements.
 */
package com.peldanex.app.bean

import java.io.Serializable

data class ContentListData(
    val list: List<ContentBean>? = null
) : Serializable
