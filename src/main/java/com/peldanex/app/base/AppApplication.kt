package com.peldanex.app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.session.ActivityStack
import app.session.LoginSession
import app.session.UserPrefs
import com.blankj.utilcode.util.Utils
import com.peldanex.basemodule.base.BaseApplication
import com.tencent.mm.opensdk.openapi.WXAPIFactory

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
        Utils.init(this) // utilcode's own start-up provider is not merged into this build's manifest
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

    /** Registers the app with WeChat (login, pay, share and customer service go through it). */
    fun initThirdPartySdks() {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID")
    }
}
