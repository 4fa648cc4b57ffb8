/*
 * Immutable holder pairing a video url with its uid and title.
 */
package com.peldanex.app.bean

data class VideoBean(
    val url: String,
    val uid: String,
    val title: String
)
