/*
 * Runs the about-us screen. It opens an agreement dialog whenever its view model emits a dialog
 * type, and it makes the links in two labels clickable. It then asks the view model to load the
 * contact WeChat IDs.
 */
package com.peldanex.app.views.aboutus

import android.text.method.LinkMovementMethod
import app.databinding.AboutUsBinding
import com.peldanex.app.R
import com.peldanex.app.base.AgreementDialog
import com.peldanex.app.views.aboutus.vm.AboutUsVM
import com.peldanex.basemodule.BaseActivity

class AboutUsActivity : BaseActivity<AboutUsVM, AboutUsBinding>() {
    override fun getLayoutId() = R.layout.activity_about_us

    override fun setupViews() {
        viewModel.dialogEvent.observe(this) {
            // A null emission falls back to the privacy dialog, and the result callback ignores
            // whatever the user chooses.
            AgreementDialog.newInstance(it ?: AgreementDialog.AgreementType.UserPrivacy)
                .setCallback(object : AgreementDialog.AgreementCallback {
                    override fun onResult(agreed: Boolean?) {
                    }
                })
                .showDialog(supportFragmentManager)
        }

        binding.labelD.movementMethod = LinkMovementMethod.getInstance()
        binding.labelE.movementMethod = LinkMovementMethod.getInstance()

        viewModel.loadContactWechat()
    }
}
