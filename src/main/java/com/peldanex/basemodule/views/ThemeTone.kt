/*
 * Two theme tones; ordinal 0 is Black and 1 is White.
 */
package com.peldanex.basemodule.views

// 主题
enum class ThemeTone {
    Black,
    White,
}
