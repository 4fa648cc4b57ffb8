/*
 * Holds one song entry; collect is its only field reassignable after construction.
 */
package com.peldanex.app.bean

data class MusicSongBean (
    val id: Int?,
    val name: String?,
    val img: String?,
    val singer: String?,
    var collect: Int?,
    val type_id: String?,
    val stars: Int?
)
