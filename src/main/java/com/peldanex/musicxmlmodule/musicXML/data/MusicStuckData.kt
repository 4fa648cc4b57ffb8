/*
 * Holds the error notes, each pairing an index with its right and wrong pitches.
 */
package com.peldanex.musicxmlmodule.musicXML.data

//报错音符数据
data class MusicStuckData(
    val result: List<Result>?
) {

    /**
     * Both pitch lists are non-null, unlike result.
     */
    data class Result(
        /**
         * 音符序号
         */
        val index: Int,

        /**
         * 正确的音高
         */
        val rightPitch: List<Int>,

        /***
         * 错误的音高
         */
        val wrongPitch: List<Int>
    )
}
