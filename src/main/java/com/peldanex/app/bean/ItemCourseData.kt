/*
 * Holds one course record; its itemType, derived from img, tells a multi-type list adapter which
 * row layout to use.
 */
package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ItemCourseData(
    var id: Int? = null,
    var name: String? = null,
    var vtype: Int? = null,
    var state: Int? = null,
    var wgt: Int? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var c_id: Int? = null,
    var title: String? = null,
    var row: Int? = null,
    var img: String? = "", // 图片地址
    var desc: String? = null,
    var progress: String? = null,
    var first_id: Int? = null,
    var second_id: Int? = null,
    var course_id: Int? = null,
    var third_id: Int? = null,
    var report_id: ReportBean? = null,
    var is_last: Boolean? = false,
    override var itemType: Int =  // 1.文字 2.文字+图片
        if (img != null && (img?.length ?: 0) > 0) {
            /**
             * Any non-empty img picks the text-plus-image row; itemType is set only at
             * construction, so later img changes don't update it.
             */
            2
        } else {
            // A null or empty img, including the default "", gives a text-only row.
            1
        }
) : Serializable, MultiItemEntity
