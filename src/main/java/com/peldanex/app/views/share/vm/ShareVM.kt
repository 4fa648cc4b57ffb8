/*
 * Runs each share action the same way: fetchShareData shows a loading dialog, requests share info
 * with type "2", and hands the returned data to a callback that takes the current activity from
 * ActivityStack. Three actions pass link and title to ShareHelper.shareWeb with the logo and a
 * fixed description, differing only in target (WEIXIN_CIRCLE, QQ, WEIXIN). shareImages sends
 * title, desc and img_list to ShareHelper.shareNote. Missing fields fall back to empty strings or
 * an empty list.
 */
package com.peldanex.app.views.share.vm

import com.peldanex.app.R
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ShareData
import com.peldanex.basemodule.BaseViewModel
import app.misc.ShareHelper
import listener.ShareListener
import app.network.ApiService
import app.session.ActivityStack
import com.umeng.socialize.bean.SHARE_MEDIA
import request.doRequest

class ShareVM :
    BaseViewModel(AppApplication.instance) {

    /**
     * Clears the loading state on both success and error. On error it toasts the message, or a
     * fixed network error text when the message is null, and never calls onSuccess, so no share
     * starts.
     */
    private fun fetchShareData(onSuccess: (ShareData?) -> Unit) {
        showLoadingDialog()
        doRequest(ApiService.getService().getShareInfo("2"), onSuccess = { shareInfoBean ->
            clearShowLoadingEvent()
            onSuccess(shareInfoBean?.data)
        }, onError = { _, _, message -> showToast(message ?: "网络错误");clearShowLoadingEvent() })
    }

    fun shareWeixinCircle() {
        // If no activity is current when the response arrives, the share is skipped without
        // notice.
        fetchShareData { data ->
            ActivityStack.getCurrentActivity()?.let { activity ->
                ShareHelper.shareWeb(
                    activity,
                    data?.link ?: "",
                    data?.title ?: "",
                    "description",
                    R.mipmap.logo,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    ShareListener(activity)
                )
            }
        }
    }

    fun shareQq() {
        fetchShareData { data ->
            ActivityStack.getCurrentActivity()?.let { activity ->
                ShareHelper.shareWeb(
                    activity,
                    data?.link ?: "",
                    data?.title ?: "",
                    "description",
                    R.mipmap.logo,
                    SHARE_MEDIA.QQ,
                    ShareListener(activity)
                )
            }
        }
    }

    fun shareImages() {
        fetchShareData { data ->
            ActivityStack.getCurrentActivity()?.let { activity ->
                ShareHelper.shareNote(
                    activity,
                    data?.title ?: "",
                    data?.desc ?: "",
                    data?.img_list ?: arrayListOf()
                )
            }
        }

    }

    fun shareWeixin() {
        fetchShareData { data ->
            ActivityStack.getCurrentActivity()?.let { activity ->
                ShareHelper.shareWeb(
                    activity,
                    data?.link ?: "",
                    data?.title ?: "",
                    "description",
                    R.mipmap.logo,
                    SHARE_MEDIA.WEIXIN,
                    ShareListener(activity)
                )
            }
        }
    }
}
