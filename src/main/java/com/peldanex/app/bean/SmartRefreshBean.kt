/*
 * Mutable list entry; itemType from MultiItemEntity lets a multi-type adapter choose its layout.
 */
package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SmartRefreshBean : MultiItemEntity{
    var description : String ?= null
    var headerImage : String ?= null
    var bgColor : String ?= null
    var id : Int = 0
    var name : String ?= null
    /**
     * Typed as Any, so callers must cast alias.
     */
    var alias : Any ?= null
    var defaultAuthorId : Int = 0
    var bgPicture : String ?= null
    /**
     * Every entry starts at type 0 until this is set.
     */
    override var itemType: Int = 0
}
