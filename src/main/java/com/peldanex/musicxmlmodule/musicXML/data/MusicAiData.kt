/*
 * Holds score-recognition output as nested nullable lists: ground-truth groups, each carrying its
 * notes.
 */
package com.peldanex.musicxmlmodule.musicXML.data

/**
 * 识谱返回数据(全)
 */
data class MusicAiData (
    var ground_truth: ArrayList<GroundTruthData>? = null
) {
    data class GroundTruthData (
        var notes: List<NotesData>? = null
    )

    /**
     * halftone and noteId have no defaults, so callers must supply both.
     */
    data class NotesData (
        /**
         * 音符半音级别
         */
        var halftone: Int,

        /**
         * 音符序号
         */
        var noteId: Int,

        /***
         * 类型，默认为"pitch"
         */
        var type: String = "pitch"
    )
}
