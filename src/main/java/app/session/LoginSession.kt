package app.session

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.LoginData
import com.peldanex.app.views.login.LoginActivity
import com.peldanex.basemodule.base.BaseApplication
import app.network.ApiService
import request.doRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson

/**
 * 登录会话管理。
 *
 * 持有登录态，提供 token / 用户 id 读取、登录数据保存、退出清除与用户信息刷新。
 */
object LoginSession {

    /** 登录信息所在的 SharedPreferences 文件。 */
    @get:JvmName("prefsLazy")
    private val prefs: SharedPreferences
        // Shared with UserPrefs; logout removes only the user info key from this file. Read from
        // the current application each time, so a new application instance sees its own store.
        get() = BaseApplication.context.getSharedPreferences("userAccount", Activity.MODE_PRIVATE)
            ?: throw Exception("uninitialized")

    /** 用户信息存储的 key。 */
    private const val userInfoKey = "userinfo"

    /** 登录信息的 LiveData（仅内存态）。 */
    private val loginLiveData = MutableLiveData<LoginData>()

    /** Sets the login at once on the main thread, so the next read sees it; posts it from other threads. */
    private fun publish(data: LoginData?) {
        if (Looper.myLooper() == Looper.getMainLooper()) loginLiveData.value = data else loginLiveData.postValue(data)
    }

    /** 订阅登录信息变化。 */
    fun observeLoginData(owner: LifecycleOwner, observer: Observer<in LoginData>) {
        // Only logins reach the observers (they read its fields); a logout (null) does not.
        loginLiveData.observe(owner, Observer<LoginData?> { if (it != null) observer.onChanged(it) })
    }

    /** 取 SharedPreferences。 */
    fun getPrefs(): SharedPreferences = prefs

    // ────────────────────────── 登录态读取 ──────────────────────────
    /** 当前是否已登录。 */
    fun isLoggedIn(): Boolean = loginLiveData.value != null

    /** 当前 token；若没有则回 ""。 */
    fun getToken(): String = loginLiveData.value?.token ?: ""

    /** 当前用户 id；若没有则回 ""。 */
    fun getUserId(): String = loginLiveData.value?.id ?: ""

    /** 当前登录数据；未登录时返回空的 [LoginData]。 */
    fun getLoginData(): LoginData = loginLiveData.value ?: LoginData()

    // ────────────────────────── mutation ──────────────────────────
    /** 初始化：从本地 SP 恢复登录态。 */
    fun init(app: Application) {
        // Must run before isLoggedIn, getToken or getUserId, which read only the in-memory
        // LiveData.
        application = app
        // With nothing stored, the user is logged out.
        prefs.getString(userInfoKey, null)?.let {
            try {
                publish(Gson().fromJson(it, LoginData::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
                // Stored data that fails to parse counts as logged out, though the string itself
                // stays in prefs.
                publish(null)
            }
        } ?: publish(null)
    }


    /**
     * 保存登录数据：写入 SP 并更新 LiveData。
     */
    fun saveLoginData(data: LoginData?) {
        // Passing null leaves the LiveData null, so isLoggedIn turns false.
        prefs.edit()?.putString(userInfoKey, Gson().toJson(data))?.apply()
        publish(data)
    }

    /** 是否为 VIP 用户。 */
    fun isVip(): Boolean {
        // Any value other than 1, or having no login, counts as non-VIP.
        return loginLiveData.value?.is_vip == 1
    }

    /**
     * 退出登录：结束所有 Activity，清除本地用户信息和 LiveData，再跳登录页。
     */
    fun logout() {
        // 清除栈 / 本地数据 / LiveData 置空 → 跳登录页
        ActivityStack.finishAll()

        // 只移除用户信息
        prefs.edit()?.remove(userInfoKey)?.commit()

        // LiveData 置空
        publish(null)

        // 跳登录页
        AppApplication.instance.startActivity(android.content.Intent(
            AppApplication.instance,
            LoginActivity::class.java
                ).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        )
    }

    /**
     * 刷新用户信息，成功时保存返回的登录数据。
     *
     * @param callback 请求完成回调 —— true 表示请求成功且已更新登录数据；false 为失败。
     */
    fun refreshUserInfo(callback: ((Boolean) -> Unit)? = null) {
        // A success whose body has null data clears the in-memory login state and still reports
        // true.
        doRequest(
            ApiService.getService().getUserInfo(),
            onSuccess = {
                saveLoginData(it?.data)
                callback?.invoke(true)
            },
            onError = { _, _, _ ->
                callback?.invoke(false)
            },
        )
    }

    /** Application 引用。 */
    private var application: Application? = null
}
