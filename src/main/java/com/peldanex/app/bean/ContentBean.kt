/*
 * Models one content item whose fields are all optional and default to null, except is_last, which
 * defaults to false.
 */
package com.peldanex.app.bean

import java.io.Serializable

data class ContentBean(
    val id: Int? = null,
    val vtype: Int? = null,
    val video: String? = null,
    val music: String? = null,
    val xml: String? = null,
    val state: String? = null,
    val show_music: String? = null,
    val speed: Int? = null,
    val audio: String? = null,
    var first_id: Int? = null,
    var second_id: Int? = null,
    var third_id: Int? = null,
    var fourth_id: Int? = null,
    var report_id: ReportBean? = null,
    var is_last: Boolean? = false
) : Serializable
