/*
 * Stores two strings, an md5 value and a device id, in a private SharedPreferences file named
 * "config" that is opened on first use. Each setter writes through an editor and commits. Each
 * getter returns null when its key was never written.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context

import com.peldanex.basemodule.base.BaseApplication

@SuppressLint("StaticFieldLeak")
object ConfigPrefs {

    /**
     * Opened on first use, so BaseApplication.context must be set by then.
     */
    private val preferences by lazy {
        BaseApplication.context.getSharedPreferences("config", Context.MODE_PRIVATE)
            ?: throw Exception("uninitialized")
    }

    fun setMd5(md5: String){
        preferences.edit().run {
            putString("config_android_md5", md5)//md5
            // commit writes synchronously on the calling thread, so the value is on disk before
            // the setter returns.
            commit()
        }
    }

    fun getMd5(): String?{
        return preferences.getString("config_android_md5",null)
    }

    fun setDeviceId(md5: String){
        preferences.edit().run {
            putString("config_android_deviceId", md5)//deviceId
            commit()
        }
    }

    fun getDeviceId(): String?{
        return preferences.getString("config_android_deviceId",null)
    }

}
