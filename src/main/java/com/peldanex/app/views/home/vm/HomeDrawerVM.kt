/*
 * Backs the home drawer menu. Most entries start a screen directly. The two privacy entries
 * instead publish an InfoType through drawerAction so the observer can show the matching dialog.
 * loadCustomerService is the only network call here: it shows loading, fetches customer-service
 * details, and opens a WeChat customer-service chat when the installed WeChat supports it.
 */
package com.peldanex.app.views.home.vm

import android.content.Intent
import app.network.ApiService
import com.peldanex.app.base.AppApplication
import com.peldanex.app.base.UserInfoPrivacyDialog
import com.peldanex.app.views.aboutus.AboutUsActivity
import com.peldanex.app.views.activationcode.ActivationCodeActivity
import com.peldanex.app.views.rank.RankActivity
import com.peldanex.app.views.setting.SettingActivity
import com.peldanex.app.views.share.ShareActivity
import com.peldanex.app.views.studycommunity.StudyCommunity
import com.peldanex.app.views.user.userinfoviews.UserInfoViewsActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.basemodule.base.SingleLiveEvent
import com.peldanex.basemodule.views.connect.ConnectActivity
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import homestate.KeyColor
import request.doRequest

class HomeDrawerVM : BaseViewModel(AppApplication.instance) {
    val drawerMenu = KeyColor()
    /**
     * Carries the privacy dialog type chosen in the drawer. It is a single-fire event, so the
     * dialog is not shown again when observers re-subscribe.
     */
    val drawerAction = SingleLiveEvent<UserInfoPrivacyDialog.InfoType>()

    fun openUserInfoCollection(){
        drawerAction.value = UserInfoPrivacyDialog.InfoType.UserInfoCollection
    }
    fun openUserInfoShare(){
        drawerAction.value = UserInfoPrivacyDialog.InfoType.UserInfoShare
    }

    fun openAboutUs(){
        startActivity(Intent(AppApplication.instance,AboutUsActivity::class.java))
    }

    fun openActivationCode(){
        startActivity(Intent(AppApplication.instance,ActivationCodeActivity::class.java))
    }

    fun openConnect(){
        startActivity(Intent(AppApplication.instance,ConnectActivity::class.java))
    }

    fun loadCustomerService(){
        // Both the success callback and the error callback call clearShowLoadingEvent, so the
        // loading shown here is cleared whether the request works or fails.
        showLoadingDialog()
        doRequest(
            ApiService.getService().getCustomerService("1"),
            onSuccess = { wrapper ->
                val api = WXAPIFactory.createWXAPI(BaseApplication.context, "YOUR_WECHAT_APP_ID")
                // minimum WeChat API level that supports the customer service chat
                if (api.wxAppSupportAPI >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    // Only the first entry of the returned list is used. A missing list, entry,
                    // business_id or url gives an empty string.
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = wrapper?.data?.list?.firstOrNull()?.business_id?:"" // 企业ID
                    req.url = wrapper?.data?.list?.firstOrNull()?.url?:"" // 客服URL
                    api.sendReq(req)
                } else {
                    // Reached when WeChat reports an API level below the one the chat request
                    // needs. The toast asks the user to check that a recent WeChat app is
                    // installed.
                    showToast("请检查是否安装最近微信app")
                }
                clearShowLoadingEvent()
            },
            onError = { needTip, code, errMsg ->
                showToast(errMsg ?: "网络错误")
                clearShowLoadingEvent()
            }
        )
    }

    fun openRank(){
        startActivity(Intent(AppApplication.instance,RankActivity::class.java))
    }

    fun openSetting(){
        startActivity(Intent(AppApplication.instance,SettingActivity::class.java))
    }

    fun openShare(){
        startActivity(Intent(AppApplication.instance,ShareActivity::class.java))
    }

    fun openStudyCommunity(){
        startActivity(Intent(AppApplication.instance,StudyCommunity::class.java))
    }

    fun openUserInfo(){
        startActivity(Intent(AppApplication.instance,UserInfoViewsActivity::class.java))
    }

}
