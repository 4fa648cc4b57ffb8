/*
 * Models one serializable node of a nested record tree, with children in list, and reports a
 * layout type to a multi-type list adapter via itemType.
 */
package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class TwoData(
    var id:Int?=null,
    var name:String?=null,
    var vtype:Any?=null,
    var state:Int?=null,
    var wgt:Int?=null,
    var created_at:String?=null,
    var updated_at:String?=null,
    var c_id:Int?=null,
    var title:String?=null,
    var row:Int? = null,
    var img:String? = "",
    var desc:String?=null,
    var progress:String?=null,
    var first_id: Int? = null,
    var second_id: Int? = null,
    var course_id: Int? = null,
    var third_id: Int? = null,
    var list:List<TwoData>? = null,
    var report_id: ReportBean? = null,
    var is_last: Boolean? = false,
    override var itemType: Int = if (img.isNullOrEmpty()) {
        /**
         * Computed once at construction: a null or empty img gives 1, otherwise 2; reassigning img
         * later leaves itemType unchanged.
         */
        1
    } else {
        2
    }
) : Serializable, MultiItemEntity
