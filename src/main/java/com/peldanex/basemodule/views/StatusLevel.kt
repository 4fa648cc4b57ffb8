/*
 * Six status levels, declared in order from None up to High.
 */
package com.peldanex.basemodule.views

enum class StatusLevel {
    None,Padding,Checking,Low,Normal,High;

}
