package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @Package com.peldanex.app.bean
 * @Description: 首页视频包装类
 */
data class HomeVideoWrapperData(val id:Int?,
                                val name:String?,
                                val list:List<HomeVideoBean>?,
                                override var itemType: Int = 0):MultiItemEntity{




}
