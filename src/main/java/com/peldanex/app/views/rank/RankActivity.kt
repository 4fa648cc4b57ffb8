/*
 * Shows the rank layout under BaseActivity with a RankVM; setupViews wires nothing, so only the
 * layout appears.
 */
package com.peldanex.app.views.rank

import app.databinding.ActivityRankBinding
import com.peldanex.app.R
import com.peldanex.app.views.rank.vm.RankVM
import com.peldanex.basemodule.BaseActivity

class RankActivity : BaseActivity<RankVM, ActivityRankBinding>() {
    override fun setupViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rank
    }
}
