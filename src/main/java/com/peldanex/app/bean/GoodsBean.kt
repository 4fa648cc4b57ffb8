/*
 * Holds one goods entry with nullable price strings and a coupon list; itemType, defaulting to 0,
 * lets a multi-type adapter choose its row layout, and Serializable lets the whole object be
 * serialized.
 */
package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * @Package com.peldanex.app.bean
 */
data class GoodsBean(val id:Int?,
                     val membership_type:String?,
                     val regular_price:String?,
                     val crossed_price:String?,
                     val sell_desc:String?,
                     val price_desc:String?,
                     val is_hot:String?,
                     val coupons:List<CouponBean>?,
                     override var itemType: Int = 0):MultiItemEntity,
    Serializable{

    /**
     * Serializable here because GoodsBean serializes its coupons list, and Java serialization
     * throws NotSerializableException on any non-serializable element.
     */
    data class CouponBean(val id:Int?,
                          val discount_amount:String?,
                          val start_date:String?,
                          val expiry_date:String?):Serializable
}
