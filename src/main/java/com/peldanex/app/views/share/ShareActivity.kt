/*
 * Hosts the share screen. On setup it registers ShareResultLogger as the XhsShareSdk callback. It
 * passes every activity result on to UMShareAPI so that share flows started here get their results
 * back.
 */
package com.peldanex.app.views.share

import android.content.Intent
import app.databinding.ShareActivityBinding
import com.peldanex.app.R
import com.peldanex.app.views.share.vm.ShareVM
import com.peldanex.basemodule.BaseActivity
import com.umeng.socialize.UMShareAPI
import com.xingin.xhssharesdk.core.XhsShareSdk

class ShareActivity : BaseActivity<ShareVM, ShareActivityBinding>() {

    /**
     * Four fixed share message lines; no member of this class reads them.
     */
    val shareTexts = arrayOf<String>(
        "我正在用会弹学钢琴，零基础闯关学琴，有趣又进步快",
        "自学钢琴用会弹，一看就会弹，这次终于要学会钢琴了",
        "现在流行用会弹自学钢琴，简单好用学得快，省心省钱不要错过",
        "你如果也想零基础自学钢琴，那就快来体验这款学琴神器吧！"
    )

    override fun setupViews() {
        XhsShareSdk.setShareCallback(ShareResultLogger())
    }

    //微信分享， 返回时需要获取回调，
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }
}
