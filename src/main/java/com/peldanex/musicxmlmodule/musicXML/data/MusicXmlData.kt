/*
 * Holds one score's data as mutable, nullable fields: optional print layout, staff attributes and
 * tempo direction, plus a list of measures that each carry a number, a width and their notation
 * items. The list starts empty rather than null, and the nested types only store values without
 * computing anything.
 */
package com.peldanex.musicxmlmodule.musicXML.data

import android.graphics.drawable.Drawable

/**
 * MusicXML 根数据类
 */
data class MusicXmlData(
    /**
     * 打印设置数据
     */
    var print: Print? = null,
    /**
     * 属性数据（音谱表相关属性）
     */
    var attributes: Attributes? = null,
    /**
     * 方向（速度、声音等）
     */
    var direction: Direction? = null,
    /**
     * 基本数据（常规音符集合）
     */
    var measureList: ArrayList<MeasureList> = ArrayList(),
) {

    /**
     * 辅助数据实体类
     */
    // 打印布局的信息
    data class Print(
        var leftMargin: Float?,
        var rightMargin: Float?,
        var topSystemDistance: Float?
    )

    // 谱表的种类
    enum class ClefSignEnum {
        /**
         * Only these three clef kinds can be stored; Attributes.clefSign holds one of them, or
         * null when unknown.
         */
        TrebleClef, BassClef, AltoClef
    }

    // 谱表的属性
    data class Attributes(
        var divisions: Int?,
        var keyFifth: Int?,
        var timeBeats: Int?,
        var timeBeatType: Int?,
        var clefSign: ClefSignEnum?,
        var clefLine: Int?,
        var clefImageView: Drawable? = null
    )

    /**
     * No field has a default, so every argument must be passed, even if null. Beat unit and
     * parentheses stay raw strings, and both metronome and sound tempo are kept.
     */
    data class Direction (
        var metronomeParentheses: String?,
        var metronomeX: Float?,
        var metronomeY: Float?,
        var metronomeBeatUnit: String?,
        var metronomePerMinute: Int?,
        var soundTempo: Int?,
        var placement: String?
    )

    /**
     * 音乐数据实体类
     */
    data class MeasureList(
        // 序号
        var number: Int?,
        // 宽度
        var width: Float?,
        // 音乐记号数据
        var note: List<MusicalNotationData>?
    )
}
