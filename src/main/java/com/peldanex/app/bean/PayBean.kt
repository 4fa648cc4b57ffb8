/*
 * Payment data: order string, trade number, reassignable order_id and nested result fields.
 */
package com.peldanex.app.bean

data class PayBean(
    val order_str: String?,
    val trade_no: String?,
    var order_id: Int?,
    val result: ResultData?
) {

    data class ResultData(
        val partnerId: String?,
        val prepayId: String?,
        val `package`: String?,
        val nonceStr: String?,
        val timeStamp: String?,
        val sign: String?
    )
}
