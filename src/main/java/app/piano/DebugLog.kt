/*
 * Writes debug-level logcat messages under a fixed tag, prefixing "d: ".
 */
package app.piano

import android.util.Log

object DebugLog {
    fun log(s: String? = "") {
        Log.d("测试 钢琴", "d: $s")
    }
}
