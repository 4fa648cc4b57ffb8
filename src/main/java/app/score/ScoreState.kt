/*
 * Keeps a score view's settings and counters together as one mutable record. Every field has a
 * default, so a fresh instance can be built with no arguments. Many fields share their names with
 * setters on SheetView, such as jianpu mode, transposition, cursor color and scroll mode.
 */
package app.score

import renrevel.library.sheetplayer.PageMode

/**
 * Being a data class, equals, hashCode, toString and copy cover every property in this
 * constructor. Because all of them are var, changing one after the instance has gone into a hash
 * set or map key changes its hash. copy() copies the field values one by one, so the copy shares
 * the same String and PageMode references.
 */
data class ScoreState(var inited:Int=0,
                      var loopABStep:Int=0,
                      var jianpuMode:Int=0,
                      var locked:Boolean=false,
                      var covered:Boolean=false,
                      var userSeekDisabled:Boolean=false,
                      var userClickDisabled:Boolean=false,
                      var autoScrollDisabled:Boolean=false,
                      var userScrollDisabled:Boolean=false,
                      var pageCount:Int=0,
                      var firstPageMeasureCount:Int=-1,
                      var trialFirstPage:Boolean=false,
                      var drawCountDown:Boolean=false,
                      var hideTitle:Boolean=false,
                      var hideInfo:Boolean=false,
                      var singleLine:Boolean=false,
                      var scrollMode:PageMode= PageMode.Auto,
                      var fixedHeader:Boolean=false,
                      var cursorColor:String="FFC6204D",
                      var showAutoFinger:Boolean=false,
                      var paged:Boolean=true,
                      var autoScale:Boolean=false,
                      var enableBlackKey:Boolean=false,
                      var blackKeyColor:String="#0000ffff",
                      var disabledIdColor:String="#aaaaaaff",
                      var transposition:Short=0,
                      var loopABTipsEnabled:Boolean=true,
                      var loopABDragEnabledWhilePlaying:Boolean=true,
                      var loopABDragEnabledWhilePaused:Boolean=true,
                      var loopABDragEnabledWhileStopped:Boolean=true,
                      var phrasesEnabled:Boolean=false,
                      var portamentoEnabled:Boolean=true,
                      var trackCount:Int=-1,
                      var waterfallMode:Boolean=false,
                      var trial:Boolean=false,
                      var trialMeasureCount:Int=-1,
                      var loaded:Int=0,
                      var lastState:Int=0,
                      var playbackEnabled:Boolean=true
                      )
