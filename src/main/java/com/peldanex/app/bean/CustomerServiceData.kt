/*
 * Holds five nullable string fields with no defaults, so every constructor call must pass all
 * five.
 */
package com.peldanex.app.bean

data class CustomerServiceData(
    val id: String?,
    val business_id: String?,
    val url: String?,
    val qr_code: String?,
    val type: String?
)
