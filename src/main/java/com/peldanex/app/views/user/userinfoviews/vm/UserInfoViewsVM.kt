/*
 * Sends the user's profile edits as one of three update requests, picking the request by which
 * fields actually changed, and opens the purchase and account-cancellation screens. The nickname
 * and avatar in `form` are each reduced to either a value to send or null. Those two results
 * choose between the combined, nickname-only and avatar-only requests. Every request shows a
 * loading dialog and clears it again on success or on failure.
 */
package com.peldanex.app.views.user.userinfoviews.vm

import android.content.Intent
import app.network.ApiService
import app.profile.UserProfileViewModel
import app.session.LoginSession
import com.peldanex.app.base.AppApplication
import com.peldanex.app.views.purchase.PurchaseActivity
import com.peldanex.app.views.user.accountlogoutcancellation.AccountLogOutCancellationActivity
import com.peldanex.basemodule.BaseViewModel
import request.doRequest
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserInfoViewsVM : BaseViewModel(AppApplication.instance) {

    /**
     * Holds the nickname and avatar file that updateUserInfo reads through get().
     */
    val form = UserProfileViewModel()


    /** The VIP row's renew button: the goods list. */
    fun openVip() {
        startActivity(Intent(AppApplication.instance, PurchaseActivity::class.java))
    }

    fun openLogoutCancellation() {
        startActivity(AccountLogOutCancellationActivity.Launcher.createCancelIntent())
    }

    fun updateUserInfo() {
        // The nickname is sent only when it is non-empty and differs from the session's. With a
        // session nickname "Ann": a form value "Ann" or "" gives null, and "Bob" gives "Bob".
        val newNickname = form.nickname.get().orEmpty().takeIf { it.isNotEmpty() && it != LoginSession.getLoginData().nickname.orEmpty() }

        // The file is sent as form field "photo" under its own file name. It is null when there is
        // no file or the name is empty, so that no avatar request is built.
        val avatarPart = form.avatarFile.get()?.name.orEmpty().takeIf { it.isNotEmpty() }?.let {
            MultipartBody.Part.createFormData(
                "photo", it, form.avatarFile.get().let { file ->
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            }
            )
        }
        // With the else-if chain, each call sends at most one request. When nothing changed,
        // nothing happens and no dialog appears.
        if (newNickname != null && avatarPart != null) {
            // 同时修改昵称和头像
            showLoadingDialog()
            doRequest(ApiService.getService().editUserAvatarNickname(avatarPart, newNickname), {
                LoginSession.refreshUserInfo()
                clearShowLoadingEvent()
                showToast("更新成功")
            }, { _, _, msg ->
                showToast(msg ?: "错误")
                clearShowLoadingEvent()
            })
        } else if (newNickname != null) {
            // 只修改昵称
            showLoadingDialog()
            doRequest(ApiService.getService().editUserNickname(newNickname), {
                LoginSession.refreshUserInfo()
                clearShowLoadingEvent()
                showToast("更新成功")
            }, { _, _, msg ->
                showToast(msg ?: "错误")
                clearShowLoadingEvent()
            })
        } else if (avatarPart != null) {
            // 只修改头像
            showLoadingDialog()
            doRequest(ApiService.getService().editUserAvatar(avatarPart), {
                LoginSession.refreshUserInfo()
                clearShowLoadingEvent()
                showToast("更新成功")
            }, { _, _, msg ->
                showToast(msg ?: "错误")
                clearShowLoadingEvent()
            })
        }
    }
}
