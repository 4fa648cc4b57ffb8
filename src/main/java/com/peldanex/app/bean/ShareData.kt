/*
 * Share content fields, all nullable and read-only, including an image list.
 */
package com.peldanex.app.bean

import java.util.ArrayList

data class ShareData(
    val id: String?,
    val title: String?,
    val type: Int?,
    val desc: String?,
    val img_list: ArrayList<String>?,
    val link: String?
)
