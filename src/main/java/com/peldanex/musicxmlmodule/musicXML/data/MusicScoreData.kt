/*
 * Holds a music score as nested plain data: a header with beat values, a tempo and per-clef key
 * data, a list of notes, and a list of measure widths. Most fields are nullable, so readers must
 * handle missing values. Bitmap, drawable, view and rect fields are marked transient, so Java
 * serialization skips them, while integer positions and bounds are kept.
 */
package com.peldanex.musicxmlmodule.musicXML.data

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatImageView

/**
 * measureList starts as an empty list, whereas score and note start as null.
 */
class MusicScoreData(
    val score: ScoreData? = null,
    val note: ArrayList<Note>? = null,
    var measureList: ArrayList<MeasureData>? = ArrayList()
) {
    data class ScoreData(
        val header: HeaderData?
    )

    data class HeaderData(
        val beat: ArrayList<Int>?,
        val bpm: Int?,
        val clef: ArrayList<ClefData>
    )

    /**
     * The drawable bounds are stored as four integers next to the transient drawable, so they are
     * kept when the drawable itself is not serialized.
     */
    data class ClefData(
        val type: Int?,
        val sharp: ArrayList<Int>?,
        val natural: ArrayList<Int>?,
        val flat: ArrayList<Int>?,
        @Transient var bitmap: Bitmap?,
        @Transient var drawable: Drawable?,
        @Transient var beatDrawable: ArrayList<Bitmap>?,
        var drawableBoundsLeft:Int = 0,
        var drawableBoundsTop:Int = 0,
        var drawableBoundsRight:Int = 0,
        var drawableBoundsBottom:Int = 0
    )

    /**
     * The layout positions x, y, inMeasureX and xOffset default to zero rather than null, unlike
     * the other numeric fields.
     */
    data class Note(
        var id: Int?,
        var chord: Int?,
        var pitch: Int?,
        var tick: Int?,
        var duration: Int?,
        var start_time: Int?,
        var end_time: Int?,
        var x: Int = 0,
        var y: Int = 0,
        var stem_direction: Int?,
        var stem_length: Int?,
        var staff: Int?,
        var measure: Int?,
        var beam: ArrayList<Int>?,
        @Transient var layoutRect: Rect?,
        @Transient var imageView: AppCompatImageView?,
        @Transient var drawable: Bitmap?,
        var inMeasureX: Int = 0,
        var type: Int?,
        var rest: Int?,
        var tie: Int?,
        var tail: Int?,
        val accidental: String?,
        val dot: Int?,
        val add_line: Int?,
        val head_direction: Int?,
        val text: ArrayList<String>?,
        var xOffset: Int = 0,
        var isChecking: Boolean = false,
        var checkStatus: Int = 0,
        var finger:ArrayList<String>? = null,
        var chord_str:String? = "F"
    )

    data class MeasureData(
        var width: Int
    )

    /**
     * Only staff_hand is required; both measure indices default to null.
     */
    data class Test(val measure_list: List<MeasureList>? = null) {
        data class MeasureList(
            val staff_hand: Int,
            val measure_start_index: Int? = null,
            val measure_end_index: Int? = null
        )
    }
}
