/*
 * Runs payment for an order that PayVM supplies: payResult data starts an Alipay payment and
 * vipPayResult data starts a WeChat payment. Both paths set viewModel.processing and store the
 * trade number in viewModel.orderNo, then hand off to the payment SDK on a worker thread. The
 * Alipay result comes back to the main thread through payHandler, while onResume queries the order
 * status on each return to the screen as long as processing is set. The launching intent carries
 * the chosen GoodsBean as a serializable extra under GOODS_BEAN_KEY.
 */
package com.peldanex.app.views.purchase

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.peldanex.app.R
import com.peldanex.app.bean.GoodsBean
import com.peldanex.app.bean.PayBean
import com.peldanex.app.views.purchase.vm.PayVM
import com.peldanex.basemodule.BaseActivity
import com.peldanex.basemodule.base.BaseApplication
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.databinding.ActivityPayBinding

class PayActivity : BaseActivity<PayVM, ActivityPayBinding>() {

    override fun getLayoutId() = R.layout.activity_pay

    companion object {
        const val GOODS_BEAN_KEY = "goodsBean"

        fun createIntent(goodsBean: GoodsBean): Intent {
            val intent = Intent(BaseApplication.context, PayActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(GOODS_BEAN_KEY, goodsBean)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * A null bean stops here with an error toast. Otherwise processing is set, so onResume checks
     * the order when the payment UI closes. payV2 runs on a new thread because it blocks until it
     * returns a result map, and that map is posted to payHandler with what = 1.
     */
    private fun startPay(bean: PayBean?) {
        if (bean == null) {
            hideLoading()
            showToast("支付环境异常")
            return
        }
        viewModel.processing = true
        showLoading("支付中")
        val orderInfo = bean.order_str ?: ""
        viewModel.orderNo = bean.trade_no ?: ""
        val runnable = Runnable {
            val alipay = PayTask(this@PayActivity)
            // 调用支付接口获取支付结果
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        Thread(runnable).start()
    }

    private fun startWechatPay(bean: PayBean?) {
        if (bean == null) {
            hideLoading()
            showToast("支付环境异常")
            return
        }
        viewModel.processing = true
        showLoading("支付中")
        viewModel.orderNo = bean.trade_no ?: ""
        val appId = "YOUR_WECHAT_APP_ID"
        // The same appId is used to register with WeChat and in the PayReq; the request fields are
        // copied from bean.result, and any of them may be null.
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(this@PayActivity, appId, true)
        wxapi.registerApp(appId)
        val runnable = Runnable {
            val payReq = PayReq().apply {
                this.appId = appId
                partnerId = bean.result?.partnerId
                prepayId = bean.result?.prepayId
                packageValue = bean.result?.`package`
                nonceStr = bean.result?.nonceStr
                timeStamp = bean.result?.timeStamp
                sign = bean.result?.sign
            }
            wxapi.sendReq(payReq)
        }
        Thread(runnable).start()
    }
    override fun initObservers() {
        // The Alipay environment is set before either observer can start a payment.
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE)
        viewModel.payResult.observe(this) { bean ->
            startPay(bean)
        }
        viewModel.vipPayResult.observe(this) { bean ->
            startWechatPay(bean)
        }
        // 下划线
        val tv = binding.payButton
        SpannableString(tv.text).let {
            it.setSpan(UnderlineSpan(), 0, tv.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.setText(it)
        }
        val tv2 = binding.payTitle
        SpannableString(tv2.text).let {
            it.setSpan(UnderlineSpan(), 0, tv2.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv2.setText(it)
        }
    }

    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            hideLoading()
            if (msg.what == 1) {
                // Only a HashMap result is read. Any resultStatus other than "9000" gives a
                // failure toast, and the loading indicator is hidden in every case.
                val payResult = msg.obj as? HashMap<String, String> ?: return
                val result = payResult["resultStatus"]
                val message = payResult["result"]
                if (result != "9000") {
                    viewModel.showToast("支付失败")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.processing) {
            viewModel.paid = false
            viewModel.checkOrderStatus(0, 5)
        }
    }
}
