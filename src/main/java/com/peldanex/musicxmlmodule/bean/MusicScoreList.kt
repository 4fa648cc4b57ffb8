/*
 * Wraps a list of score beans so the whole list can be serialized.
 */
package com.peldanex.musicxmlmodule.bean

import java.io.Serializable

data class MusicScoreList(val list: List<MusicScoreBean>) :
    Serializable
