package com.peldanex.app.views.rank.vm

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication

/**
 * Gets its application from BaseApplication.context when constructed.
 */
class RankVM : BaseViewModel(BaseApplication.context) {
}
