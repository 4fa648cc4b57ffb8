/*
 * Extension that gets a locale's layout direction from TextUtils and requires API 17.
 */
package text

import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(17)
fun Locale.layoutDirection(): Int {
    return TextUtils.getLayoutDirectionFromLocale(this)
}
