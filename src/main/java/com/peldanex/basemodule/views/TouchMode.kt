/*
 * Two touch modes: TouchScreen has ordinal 0, None ordinal 1.
 */
package com.peldanex.basemodule.views

enum class TouchMode {
    TouchScreen,None,
}
