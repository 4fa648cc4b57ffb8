/*
 * Backs the SMS login screen: it checks that the agreement is accepted and that the phone and code
 * fields are filled, sends the SMS-code or login request through doRequest, and after a successful
 * login saves the session and opens HomeActivity. countDownTimer is the state shared by
 * sendSmsCode and startCountdown: while it is non-null a new code cannot be requested, and the
 * timer's onFinish clears it. The agreement links only post an AgreementType to agreementEvent,
 * which the activity observes to show the dialog.
 */
package com.peldanex.app.views.login.vm

import android.content.Intent
import android.os.CountDownTimer
import com.peldanex.app.base.AgreementDialog
import com.peldanex.app.base.AppApplication
import com.peldanex.app.views.home.HomeActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import app.login.LoginViewModel
import app.network.ApiService
import request.doRequest
import app.session.LoginSession
import app.util.ToastHelper

class LoginVM : BaseViewModel(AppApplication.instance) {

    val loginForm = LoginViewModel()

    val agreementEvent = SingleLiveEvent<AgreementDialog.AgreementType>()

    // 当前倒计时定时器
    private var countDownTimer: CountDownTimer? = null

    /**
     * Up to and including one minute shows seconds only; above that it shows minutes plus leftover
     * seconds, so 61_000 gives "1 m 1 s" and 60_000 gives "60 s".
     */
    private fun formatDuration(millis: Long): String {
        return if (millis > 60_000) {
            val m = (millis / 60_000).toInt()
            val s = ((millis % 60_000) / 1000)
            "${m} m $s s"
        } else {
            val s = (millis / 1000).toInt()
            "$s s"
        }
    }

    private fun startCountdown() {
        // Guards against a second timer; the field stays set until onFinish resets it, so the
        // button text is driven by a single timer.
        if (countDownTimer != null) return
        // 每次点击都从 60s 开始
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                loginForm.setCodeButtonText("${formatDuration(millisUntilFinished)} 后重新获取")
                if (millisUntilFinished <= 0L) onFinish()
            }

            override fun onFinish() {
                loginForm.setCodeButtonText("获取验证码")
                // Clearing the field here is what lets sendSmsCode and startCountdown run again.
                countDownTimer = null
            }
        }.apply { start() }
        showToast("发送成功")
    }

    fun toggleAgreement() { loginForm.toggleAgreed(!loginForm.agreed.get()) }

    fun login() {
        // 先检测是否同意用户协议
        val phone = loginForm.inputPhone.get() ?: ""
        val code = loginForm.checkIcon.get() ?: ""
        // Agreement is checked before the phone, then the code, so only the first failing check
        // produces a toast.
        if(loginForm.agreed.get()) {
            if(phone.isEmpty()) {
                showToast("手机号不能为空")
                return
            }
            if(code.isEmpty()) {
                showToast("验证码不能为空")
                return
            }
            showLoadingDialog("登录中……")
            // On success the loading dialog is cleared before the session is saved and
            // HomeActivity is started; on error the server message is shown only when it is
            // non-null.
            doRequest(ApiService.getService().loginBySms(phone, code), onSuccess = {
                clearShowLoadingEvent()
                // 保存登录数据
                LoginSession.saveLoginData(it?.data)

                val intent = Intent(
                AppApplication.instance,
                HomeActivity::class.java
                )
                startActivity(intent)
                finishActivity() // 关闭当前页面
            }, onError = { needTip, errorCode, msg ->
                msg?.let { showToast(it) }
                clearShowLoadingEvent()
            })
        } else {
            ToastHelper.showToast("请阅读并同意用户协议")
        }
    }

    fun sendSmsCode() {
        if(countDownTimer != null) {
            return
        }
        val phone = loginForm.inputPhone.get() ?: ""
        if (loginForm.agreed.get()) {
            if(phone.isEmpty()) {
                showToast("手机号不能为空")
                return
            }
            showLoadingDialog()
            doRequest(ApiService.getService().sendSms(phone), onSuccess = {
                startCountdown()
                clearShowLoadingEvent()
                showToast("短信发送成功")
            }, onError = { needTip, errorCode, msg ->
                msg?.let { showToast(it) }
                clearShowLoadingEvent()
            })
        } else {
            ToastHelper.showToast("请阅读并同意用户协议")
        }
    }
    fun navigateToHome() {
            val intent = Intent(
                AppApplication.instance,
                HomeActivity::class.java
            )
            startActivity(intent)
            finishActivity() // 关闭当前页面
    }

    fun showUserAgreement() {
        agreementEvent.value = AgreementDialog.AgreementType.UserAgreement
    }

    fun showUserPrivacy() {
        agreementEvent.value = AgreementDialog.AgreementType.UserPrivacy
    }

}
