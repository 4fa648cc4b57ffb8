/*
 * Play modes; MusicScoreView's listeners act only on StuckType or AccompanimentType.
 */
package com.peldanex.musicxmlmodule.musicXML

enum class MusicType {
    StuckType, AccompanimentType,MP3
}
