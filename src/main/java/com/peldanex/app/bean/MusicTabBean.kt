/*
 * Holds a tab's id, name and colour string, and is Serializable.
 */
package com.peldanex.app.bean

import java.io.Serializable

data class MusicTabBean (
    val id: Int?,
    val name: String?,
    val bg_color: String?
): Serializable
