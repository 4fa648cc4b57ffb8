/*
 * Gates app start on privacy consent: stored consent starts at once, otherwise an agreement dialog
 * either saves consent and starts or finishes the activity. Starting schedules third-party SDK
 * init after 150 ms on the view model scope while the progress bar animates. When the animation
 * finishes, a logged-in user's info is refreshed to pick home or login, and a logged-out user goes
 * straight to login. navigating blocks the back key until a route is chosen.
 */
package com.peldanex.app.views.splash

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.databinding.SplashBinding
import app.session.LoginSession
import app.session.PrivacyPrefs
import com.peldanex.app.R
import com.peldanex.app.base.AgreementDialog
import com.peldanex.app.base.AppApplication
import com.peldanex.app.views.home.HomeActivity
import com.peldanex.app.views.login.LoginActivity
import com.peldanex.app.views.splash.vm.SplashVM
import com.peldanex.basemodule.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity<SplashVM, SplashBinding>() {
    /**
     * Time of the last back press that showed the exit hint. It stays 0 until then, so the first
     * press after navigating clears always shows the hint.
     */
    private var startTime = 0L
    private var navigating = true

    override fun setupViews() {
        if (PrivacyPrefs.isPrivacyAgreed()) {
            startApp()
        } else {
            AgreementDialog.newInstance(AgreementDialog.AgreementType.UserSplash)
                .setCallback(object : AgreementDialog.AgreementCallback {
                    override fun onResult(agreed: Boolean?) {
                        if (agreed == true) {
                            PrivacyPrefs.setPrivacyAgreed(agreed)
                            startApp()
                        } else {
                            //不同意，直接关闭app
                            finish()
                        }
                    }

                }).showDialog(supportFragmentManager)
        }
    }

    private fun startApp() {
        viewModel.viewModelScope.launch {
            // Short delay before SDK init, which then runs on the main thread.
            delay(150)
            withContext(Dispatchers.Main) {
                AppApplication.instance.initThirdPartySdks()
            }
        }
        binding.progressBar.animateTo(500) { finished, _ ->
            if (finished) {
                if (LoginSession.isLoggedIn()) {
                    // The callback result picks the route: true opens home and false opens login.
                    // The splash finishes in either case.
                    LoginSession.refreshUserInfo { isLoggedIn ->
                        navigating = false
                        if (isLoggedIn) {
                            val intent =
                                Intent(AppApplication.instance, HomeActivity::class.java)
                            viewModel.startActivity(intent)
                        } else {
                            viewModel.startActivity(
                                Intent(
                                    AppApplication.instance,
                                    LoginActivity::class.java
                                )
                            )
                        }
                        finish()
                    }
                } else {
                    navigating = false
                    viewModel.startActivity(
                        Intent(
                            AppApplication.instance,
                            LoginActivity::class.java
                        )
                    )
                    finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * 第一个按键返回需要提示两次，
     */
    override fun onBackPressed() {
        //启动流程未结束前屏蔽返回键
        if (navigating) {
            return
        }
        // Two presses within 500 ms exit. For example, presses at 10,000 ms and 10,300 ms give 300
        // < 500 and remove the task, while a 600 ms gap only shows the hint again.
        if ((SystemClock.elapsedRealtime() - startTime) < 500) {
            this.finishAndRemoveTask();
        } else {
            viewModel.showToast("再按一次退出程序")
            startTime = SystemClock.elapsedRealtime() // 更新时间
        }
    }

}
