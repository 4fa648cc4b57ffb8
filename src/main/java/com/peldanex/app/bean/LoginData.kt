/*
 * Holds one account record in nullable fields that all default to null, so a LoginData can be
 * built with no arguments; only is_vip and is_white are numbers.
 */
package com.peldanex.app.bean

data class LoginData(
    val id: String?=null,
    val state: String?=null,
    val username: String?=null,
    val salt: String?=null,
    val regip: String?=null,
    val nickname: String?=null,
    val user_photo: String?=null,
    val platform: String?=null,
    val version: String?=null,
    val channel: String?=null,
    val eqid: String?=null,
    val created: String?=null,
    val updated: String?=null,
    val token: String?=null,
    val is_vip: Int?=null,
    val vip_date: String?=null,
    val is_white: Int?=null
)
