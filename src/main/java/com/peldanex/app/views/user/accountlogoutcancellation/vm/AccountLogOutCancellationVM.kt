/*
 * Carries out the action confirmed on the logout/cancellation screen. Type 0 logs out locally;
 * type 1 calls the delete-account API behind a loading dialog and logs out only on success.
 */
package com.peldanex.app.views.user.accountlogoutcancellation.vm

import com.peldanex.app.base.AppApplication
import com.peldanex.basemodule.BaseViewModel
import app.network.ApiService
import request.doRequest
import app.session.LoginSession

class AccountLogOutCancellationVM : BaseViewModel(AppApplication.instance) {

    var type = 0

    /**
     * 注销账户
     */
    fun cancelAccount() {
        showLoadingDialog()
        doRequest(ApiService.getService().deleteAccount(), onSuccess = {
            clearShowLoadingEvent()
            showToast("注销成功")
            LoginSession.logout()
        }, onError = { _, _, msg ->
            showToast(msg ?: "错误")
            clearShowLoadingEvent()
        })
    }

    /**
     * 点击确定
     */
    fun onConfirm(){
        // Values other than 0 and 1 do nothing.
        if (type == 0) {
            LoginSession.logout()
        } else if (type == 1) {
            cancelAccount()
        }
    }

}
