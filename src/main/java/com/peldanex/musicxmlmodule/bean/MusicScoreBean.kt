package com.peldanex.musicxmlmodule.bean

import com.peldanex.musicxmlmodule.musicXML.data.MusicAiData
import com.peldanex.musicxmlmodule.musicXML.data.MusicScoreData
import java.io.Serializable

/**
 * 五线谱结构
 */
data class MusicScoreBean(
    val musicUrl: String? = null,
    val audio: String? = null,
    var musicJson: String? = null,
    var musicScoreData: MusicScoreData? = null,
    var musicAiData: MusicAiData? = null,
    var vType:Int? = null
) : Serializable {
}
