/*
 * Holds two nullable WeChat strings, one customer-side and one business-side; neither has a
 * default.
 */
package com.peldanex.app.bean

data class ContactWechat(
    val customer_wechat: String?,
    val business_wechat: String?
)
