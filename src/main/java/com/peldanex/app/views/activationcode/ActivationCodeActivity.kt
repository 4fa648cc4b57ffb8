/*
 * Hosts the activation-code screen. It only supplies the layout, and setupViews does nothing, so
 * behaviour comes from the layout and ActivationCodeVM.
 */
package com.peldanex.app.views.activationcode

import app.databinding.ActivityActivationCodeBinding
import com.peldanex.app.R
import com.peldanex.app.views.activationcode.vm.ActivationCodeVM
import com.peldanex.basemodule.BaseActivity

class ActivationCodeActivity : BaseActivity<ActivationCodeVM, ActivityActivationCodeBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_activation_code

    override fun setupViews() {
    }
}
