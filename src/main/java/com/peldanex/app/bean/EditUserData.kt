/*
 * Pairs a nullable nickname with a nullable user photo string; both must be given explicitly.
 */
package com.peldanex.app.bean

data class EditUserData(
    val nickname: String?,
    val user_photo: String?
)
