package com.peldanex.app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.session.ActivityStack
import app.session.LoginSession
import app.session.UserPrefs
import com.peldanex.basemodule.base.BaseApplication

/**
 * The application: restores the login and the user's settings, and keeps the activity stack.
 * Third-party SDKs start only after the privacy agreement (initThirdPartySdks, called by the splash screen).
 */
class AppApplication : BaseApplication() {

    companion object {
        lateinit var instance: AppApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        LoginSession.init(this)
        UserPrefs.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = ActivityStack.pushActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = ActivityStack.setCurrentActivity(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) = ActivityStack.popActivity(activity)
        })
    }

    fun initThirdPartySdks() {
    }
}
