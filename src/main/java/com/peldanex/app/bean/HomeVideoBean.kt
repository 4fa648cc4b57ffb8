package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @Package com.peldanex.app.bean
 * @Description: 首页视频实体
 */
data class HomeVideoBean(val id:Int?,
                         val name:String?,
                         val img:String?,
                         val url:String?,
                         val is_vip:Int?,
                         val vtype:String?,
                         override var itemType:Int = 0):MultiItemEntity{


}
