/*
 * Shows the settings layout under BaseActivity with a SettingVM; setupViews adds nothing, so the
 * screen is just the inflated layout.
 */
package com.peldanex.app.views.setting

import app.databinding.SettingActivityBinding
import com.peldanex.app.R
import com.peldanex.app.views.setting.vm.SettingVM
import com.peldanex.basemodule.BaseActivity

class SettingActivity : BaseActivity<SettingVM, SettingActivityBinding>() {

    override fun setupViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }
}
