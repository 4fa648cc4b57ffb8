/*
 * Stores whether the user agreed to the privacy policy as a boolean in the "applicationSP" file;
 * it reads false until set.
 */
package app.session

import android.app.Activity
import android.content.SharedPreferences
import com.peldanex.basemodule.base.BaseApplication

/**
 * 隐私协议本地存储。
 */
object PrivacyPrefs {

    private const val KEY_AGREE = "AgreeApplicationPrivacy"

    /**
     * The file is opened lazily on first use, so BaseApplication.context must already be set by
     * then.
     */
    val prefs: SharedPreferences by lazy {
        BaseApplication.context.getSharedPreferences("applicationSP", Activity.MODE_PRIVATE)
            ?: throw Exception("uninitialized")
    }

    fun isPrivacyAgreed(): Boolean = prefs.getBoolean(KEY_AGREE, false)

    fun setPrivacyAgreed(agreed: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        prefs.edit()?.putBoolean(KEY_AGREE, agreed)?.apply()
    }
}
