/*
 * Kotlin extensions that pass digit checks and trimmed-length counting to TextUtils.
 */
package text

import android.text.TextUtils

fun CharSequence.isDigitsOnly(): Boolean {
    return TextUtils.isDigitsOnly(this)
}

fun CharSequence.trimmedLength(): Int {
    return TextUtils.getTrimmedLength(this)
}
