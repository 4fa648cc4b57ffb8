package com.peldanex.app.views.rank.vm

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication

/**
 * Gets its application from BaseApplication.getInstance() when constructed.
 */
class RankVM : BaseViewModel(BaseApplication.getInstance()) {
}
