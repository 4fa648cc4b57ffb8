/*
 * Order id, trade number and payment status; only pay_status is reassignable.
 */
package com.peldanex.app.bean

data class OrderDetailBean(
    val id: Int?,
    val trade_no: String?,
    var pay_status: Int?
)
