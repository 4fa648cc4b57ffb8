/*
 * Fetches customer-service data and opens a WeChat customer-service chat from it. loadQrCode
 * stores the first list entry in customerService and passes its QR code URL to the caller.
 * openCustomerService reads the business id and URL from that same field, so it relies on
 * loadQrCode having succeeded first; otherwise both values go out as empty strings.
 */
package com.peldanex.app.views.studycommunity.vm

import com.peldanex.app.bean.CustomerServiceData
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import helper.StudyCommunityHelper
import app.network.ApiService
import request.doRequest

class StudyCommunityVM : BaseViewModel(BaseApplication.context) {
    // 客服信息数据
    var customerService: CustomerServiceData? = null
    val helper = StudyCommunityHelper()

    /**
     * 加载二维码
     */
    fun loadQrCode(block: (qrCodeUrl: String) -> Unit) {
        doRequest(
            ApiService.getService().getCustomerService("2"),
            onSuccess = {
                customerService = it?.data?.list?.firstOrNull()
                val qrCodeUrl = customerService?.qr_code ?: ""
                block.invoke(qrCodeUrl)
            },
            onError = { _, _, msg ->
                showToast(msg ?: "网络错误")
            }
        )
    }

    /**
     * 打开微信客服
     */
    fun openCustomerService() {
        val appId = "YOUR_WECHAT_APP_ID"
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val mWxApi: IWXAPI = WXAPIFactory.createWXAPI(BaseApplication.context, appId)

        // 检查已安装微信支持的API版本
        if (mWxApi.wxAppSupportAPI >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req().apply {
                corpId = customerService?.business_id ?: ""
                url = customerService?.url ?: ""
            }
            mWxApi.sendReq(req)
        } else {
            showToast("请检查是否安装最近微信app")
        }

    }

}
