package com.peldanex.musicxmlmodule.musicXML.data

import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

/**
 * 音符个体数据
 * */
data class MusicalNotationData(var isResetMeasure:Boolean? = false,
                               var pitch: String? = null,var pitchList:MutableList<String> = mutableListOf(),
                               var staff : Int = 0,
                               var duration:Long = 0,
                               var isChord:Boolean = false,
                               var voice:String? = null,
                               var number:String? = null,
                               var beam:BeamTypeEnum? = null,
                               var octave:String? = null,
                               var step :String? = null,
                               var type :String? = null,
                               var stem :StemTypeEnum? = null,
                               var defaultX:Float? = null,
                               var defaultY:Float? = null,
                               var inMeasureX:Float? = null,
                               var inMeasureY:Float? = null,
                               var measureParentWith:Float? = null,
                               var atStaffPosition:Int? = 0,
                               var drawable: Drawable? = null,
                               var imageView: AppCompatImageView? = null,
                               var layoutRect : Rect = Rect())
