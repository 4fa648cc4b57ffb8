/*
 * Backs the about-us screen. It holds the contact text that the layout shows and emits which
 * agreement dialog to open. It also copies text to the clipboard with a confirming toast and
 * fetches the two contact WeChat IDs from the API.
 */
package com.peldanex.app.views.aboutus.vm

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.network.ApiService
import app.util.ToastHelper
import com.peldanex.app.base.AgreementDialog
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.basemodule.base.SingleLiveEvent
import model.AboutUsContent
import request.doRequest

class AboutUsVM : BaseViewModel(BaseApplication.context) {

    val contactState = AboutUsContent()
    val dialogEvent = SingleLiveEvent<AgreementDialog.AgreementType>()

    fun copyToClipboard(content: String) {
        val context = BaseApplication.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", content)
        clipboard.setPrimaryClip(clip)

        ToastHelper.showToast("已经复制：$content")
    }

    fun showUserAgreement() {
        dialogEvent.value = AgreementDialog.AgreementType.UserAgreement
    }

    fun showUserPrivacy() {
        dialogEvent.value = AgreementDialog.AgreementType.UserPrivacy
    }

    fun loadContactWechat() {
        // On success, the customer ID becomes the title and the business ID the subtitle. Each is
        // empty when the response, its data or the field is null. Failures are ignored, so the
        // earlier text stays.
        doRequest(ApiService.getService().getContactWechat(), {
            contactState.title.set(it?.data?.customer_wechat ?: "")
            contactState.subtitle.set(it?.data?.business_wechat ?: "")
        }, { _, _, _ ->

        })
    }
}
