/*
 * Shows the login screen and turns each agreementEvent from LoginVM into an AgreementDialog; the
 * dialog type falls back to UserPrivacy when the event carries null, and the callback's agree
 * result is not used.
 */
package com.peldanex.app.views.login

import com.peldanex.app.R
import com.peldanex.app.base.AgreementDialog
import com.peldanex.app.views.login.vm.LoginVM
import com.peldanex.basemodule.BaseActivity
import app.databinding.ActivityLoginBinding

class LoginActivity : BaseActivity<LoginVM, ActivityLoginBinding>() {

    override fun getLayoutId() = R.layout.activity_login

    override fun initObservers() {
        viewModel.agreementEvent.observe(this) { type ->
            AgreementDialog
                .create(type ?: AgreementDialog.AgreementType.UserPrivacy)
                .setCallback(object : AgreementDialog.AgreementCallback {
                    override fun onResult(isAgree: Boolean?) {
                    }
                })
                .showDialog(supportFragmentManager)
        }
    }
}
