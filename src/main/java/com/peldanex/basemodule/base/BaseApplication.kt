package com.peldanex.basemodule.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

open class BaseApplication : Application() {

    companion object {
        //     使用lateinit关键字在变量使用之前不必立即初始化（防止重复实例化），
        //     但是必须保证在其使用之前变量已经被初始化，否则会引发运行时异常
        //     （An UninitializedPropertyAccessException will be thrown if it will be called before initialization.）。
        //     lateinit关键字限制
        //     1、必须是var，不能为val(val修饰的是常量，不可被修改，也就不存在lateinit修饰的使用方式)
        //     2、不能声明为可空类型或者java中的基本类型，包括Int、Short、Long、Double、Float、Char、Byte
        //     3、不能有自定义的setter或getter
        lateinit var context: BaseApplication

    }

    /**
     * Android calls this before onCreate, so MultiDex.install runs while context below is still unassigned;
     * reading context from there would throw.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        context = this

    }

    /**
     * Returns null when the activity service is unavailable or no running process has this pid.
     */
    @JvmName("currentProcessName")
    fun getProcessName(): String? {
        val pid = android.os.Process.myPid()
        val mActivityManager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
        if (mActivityManager != null) {
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        }
        return null
    }

}
