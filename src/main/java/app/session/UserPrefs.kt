/*
 * Persists the selected first card id in the "userAccount" preferences file, the same file name
 * LoginSession reads. The getter returns -1 when no id has been stored.
 */
package app.session

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.peldanex.basemodule.base.BaseApplication

/**
 * 用户偏好存储。
 *
 * 已选中的第一条卡片 id，未保存时为 -1。
 */
@SuppressLint("StaticFieldLeak")
object UserPrefs {

    /**
     * The file is opened lazily through BaseApplication.context at first use, not through
     * appContext.
     */
    private val prefs: SharedPreferences by lazy {
        BaseApplication.context.getSharedPreferences("userAccount", Activity.MODE_PRIVATE)
            ?: throw Exception("uninitialized")
    }

    /**
     * Set by init to the application context; the preference methods shown here do not read it.
     */
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }




    /**用户选中的第一条卡片保存的id*/
    fun getFirstCardSelectedId() : Int{
        return prefs.getInt("updateFirstCardSelectedId" , -1)
    }

    /**用户选中的第一条卡片保存的id*/
    fun setFirstCardSelectedId(id:Int){
        // apply() updates the in-memory value at once, so the next getFirstCardSelectedId sees the
        // new id before the disk write ends.
        prefs.edit()?.putInt("updateFirstCardSelectedId", id)?.apply()
    }

}
