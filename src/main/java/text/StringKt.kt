/*
 * Extension that hands HTML escaping of a string to TextUtils.htmlEncode.
 */
package text

import android.text.TextUtils

fun String.htmlEncode(): String {
    return TextUtils.htmlEncode(this)
}
