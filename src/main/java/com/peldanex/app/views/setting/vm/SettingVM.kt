package com.peldanex.app.views.setting.vm

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication

/**
 * Gets its application from BaseApplication.context when constructed.
 */
class SettingVM : BaseViewModel(BaseApplication.context) {

}
