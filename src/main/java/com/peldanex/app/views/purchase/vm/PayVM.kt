/*
 * Holds the state of a payment screen for one goods item and drives both the payment and its
 * confirmation. The goods item arrives through the activity intent. requestPay sends the pay
 * request for it and posts the server's PayBean to one of two live events. checkOrderStatus then
 * polls the order detail for orderNo until it reports paid or the retries run out. The paid and
 * processing flags are shared between these calls, and two further methods show agreement dialogs
 * over the current activity.
 */
package com.peldanex.app.views.purchase.vm

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.session.ActivityStack
import app.session.LoginSession
import com.peldanex.app.base.AgreementDialog
import com.peldanex.app.base.AgreementDialog.AgreementType
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.GoodsBean
import com.peldanex.app.bean.PayBean
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import request.doRequest

class PayVM :
    BaseViewModel(AppApplication.instance) {

    /**
     * Set only from the "goodsBean" intent extra; both network methods skip their request when it
     * or its id is null.
     */
    var goodsBean: GoodsBean? = null
    /**
     * 0 means the normal flow and 1 the VIP flow, as read by isNormalPay and isVipPay; requestPay
     * overwrites it with the type it sends.
     */
    var payType = 0
    /**
     * Set once the order detail reports pay_status 2 and never cleared here, so every later
     * checkOrderStatus call returns at once.
     */
    var paid = false
    var processing = false
    val payResult = SingleLiveEvent<PayBean>()
    val vipPayResult = SingleLiveEvent<PayBean>()
    var orderNo = ""

    val isNormalPay: Boolean
        get() = payType == 0
    val isVipPay: Boolean
        get() = payType == 1

    override fun setActivityIntent(intent: Intent) {
        super.setActivityIntent(intent)
        intent.extras?.let { bundle ->
            val serializable = bundle.getSerializable("goodsBean")
            // A missing key or a value of another type sets goodsBean to null instead of failing
            // on a cast, but only when the intent has extras at all.
            val bean = if (serializable is GoodsBean) serializable else null
            goodsBean = bean
        }
    }

    // Polls the order status, retrying until startIndex reaches loopCount
    fun checkOrderStatus(
        startIndex: Int,
        loopCount: Int
    ) {
        // Checked before anything else, so a check started after payment has succeeded only shows
        // the toast and clears the dialog.
        if (paid) {
            processing = false
            showToast("支付成功")
            clearShowLoadingEvent()
            return
        }
        showLoadingDialog("请等待，查询支付结果")
        viewModelScope.launch(Dispatchers.IO) {
            // Each attempt waits one second first, so a call with startIndex 0 and loopCount 5
            // makes at most six queries (indexes 0 through 5), roughly a second apart, before
            // giving up.
            delay(1000L)
            val gid = goodsBean?.id?.toInt()
            // The goods id only decides whether the query runs; the order itself is looked up by
            // orderNo.
            if (gid != null) {
                doRequest(
                    ApiService.getService().getOrderDetail(orderNo),
                    onSuccess = { result ->
                        val bean = result?.data
                        // pay_status 2 marks a paid order
                        if (bean?.pay_status == 2) {
                            paid = true
                            processing = false
                            val session = LoginSession
                            session.logout()
                            showToast("支付成功")
                            clearShowLoadingEvent()
                        } else if (startIndex < loopCount) {
                            // A retry calls back into this method, which launches a fresh
                            // coroutine with its own delay instead of looping inside this one.
                            checkOrderStatus(startIndex + 1, loopCount)
                        } else {
                            processing = false
                            showToast("查询支付结果失败")
                            clearShowLoadingEvent()
                        }
                    },
                    onError = { code, err, msg ->
                        if (startIndex < loopCount) {
                            // Request errors use the same retry budget as unpaid results.
                            checkOrderStatus(startIndex + 1, loopCount)
                        } else {
                            showToast(msg.toString())
                            clearShowLoadingEvent()
                        }
                    }
                )
            }
        }
    }

    fun requestPay(
        type: Int
    ) {
        payType = type
        // The dialog is cleared here only on error; on success it stays up for whatever observes
        // the posted result.
        showLoadingDialog("支付中")
        val gid = goodsBean?.id?.toInt()
        if (gid != null) {
            doRequest(
                ApiService.getService().pay(type, gid),
                onSuccess = { result ->
                    if (type == 1) {
                        payResult.postValue(result?.data)
                    } else {
                        vipPayResult.postValue(result?.data)
                    }
                },
                onError = { code, err, msg ->
                    showToast(msg ?: "")
                    clearShowLoadingEvent()
                }
            )
        }
    }

    fun startPayAgreement() {
        val activity = ActivityStack.getCurrentActivity()
        if (activity != null) {
            // The callback takes no action on the answer, whichever way the user chooses.
            AgreementDialog.Companion.create(AgreementType.PayAgreement)
                .setCallback(object :
                    AgreementDialog.AgreementCallback {
                    override fun onResult(agree: Boolean?) {
                    }
                })
                .showDialog((activity as? AppCompatActivity)?.supportFragmentManager)
        }
    }

    fun showVipAgreement() {
        val activity = ActivityStack.getCurrentActivity()
        if (activity != null) {
            AgreementDialog.Companion.create(AgreementType.VipAgreement)
                .setCallback(object :
                    AgreementDialog.AgreementCallback {
                    override fun onResult(agree: Boolean?) {
                    }
                })
                .showDialog((activity as? AppCompatActivity)?.supportFragmentManager)
        }
    }
}
