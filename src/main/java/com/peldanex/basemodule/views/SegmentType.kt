/*
 * Enumerates the two segment kinds; declaration order fixes each ordinal.
 */
package com.peldanex.basemodule.views

enum class SegmentType {
    //分段
    Section,
    // 单音符
    SingleNote,
}
