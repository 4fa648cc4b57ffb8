/*
 * Holds one nullable integer star value, with data-class equality and copy.
 */
package com.peldanex.musicxmlmodule.bean

data class StarsScore(
    val star:Int?
){
}
