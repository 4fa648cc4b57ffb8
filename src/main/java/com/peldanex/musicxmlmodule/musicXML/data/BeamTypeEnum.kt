/*
 * Defines the three beam states: a beam begins, continues or ends.
 */
package com.peldanex.musicxmlmodule.musicXML.data

/**
 * 符杠类型
 */
enum class BeamTypeEnum {
    Begin,
    Continue,
    End
}
