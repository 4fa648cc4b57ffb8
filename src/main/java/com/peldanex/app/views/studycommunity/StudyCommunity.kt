/*
 * Shows the study-community screen. The underlined description opens customer service through the
 * view model, and the cover image is loaded from the QR code URL that the view model fetches when
 * the view starts.
 */
package com.peldanex.app.views.studycommunity

import android.graphics.Paint
import com.peldanex.app.R
import com.peldanex.app.views.studycommunity.vm.StudyCommunityVM
import com.peldanex.basemodule.BaseActivity
import app.databinding.StudyCommunityBinding
import util.loadImage

class StudyCommunity : BaseActivity<StudyCommunityVM, StudyCommunityBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_study_community

    override fun initView() {
        // 文字添加下滑线
        binding.descText.paintFlags = binding.descText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // 点击文字。打开客服
        binding.descText.setOnClickListener {
            viewModel.openCustomerService()
        }

        // 请求客服二维码
        viewModel.loadQrCode {
            loadImage(this, binding.coverImage, it)
        }
    }

}
