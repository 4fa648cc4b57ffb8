/*
 * Drives PayActivity against TestApi's server. A logged-in user picks goods from getGoodsList,
 * taps a payment option, and the test waits for toasts or session changes. Each test then pauses
 * and resumes the activity and checks the outcome. An unpaid order leaves the user logged in
 * without VIP. An order the server has marked paid logs the user out, and the next login comes
 * back as VIP.
 */
package com.peldanex.app.views.media

import android.os.Looper
import android.widget.TextView
import app.session.LoginSession
import com.google.gson.Gson
import com.peldanex.app.R
import com.peldanex.app.TestApi
import com.peldanex.app.bean.GoodsBean
import com.peldanex.app.views.purchase.PayActivity
import com.peldanex.app.views.purchase.vm.PayVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Paying for VIP: orders stay unpaid until the server marks one paid; then the app logs out and the next login is VIP. */
@RunWith(RobolectricTestRunner::class)
class PayTest {

    /**
     * Reads the goods list from the server and returns the entry with this id; first throws when
     * none matches, which fails the test.
     */
    private fun goods(id: Int): GoodsBean = TestApi.call("getGoodsList").getAsJsonObject("data").getAsJsonArray("list")
        .map { Gson().fromJson(it, GoodsBean::class.java) }.first { it.id == id }

    /**
     * Null until a toast has been shown; the text is read from the toast view's toast_message
     * field.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString()

    @Test
    fun alipayAnswersUnpaidAndTheOrderCheckEndsUnpaid() {
        TestApi.loginAs("13800000201")
        val pay = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(goods(1))).setup()
        pay.get().findViewById<android.view.View>(R.id.cl_alipay).performClick()
        assertTrue(TestApi.until { toast() == "支付失败" })
        pay.pause().resume() // back from the cashier: the order is checked
        assertTrue(TestApi.until { toast() == "查询支付结果失败" })
        assertTrue(LoginSession.isLoggedIn())
        assertFalse(LoginSession.isVip())
    }

    @Test
    fun aPaidOrderLogsOutAndTheNextLoginIsVip() {
        TestApi.loginAs("13800000202")
        val pay = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(goods(2))).setup()
        pay.get().findViewById<android.view.View>(R.id.cl_wechat).performClick()
        val vm = pay.get().viewModel as PayVM
        // The order number exists only after the screen has created the order, so the test waits
        // for it before the server marks that order paid.
        assertTrue(TestApi.until { vm.orderNo.isNotEmpty() })
        assertTrue(TestApi.get().markPaid(vm.orderNo))
        pay.pause().resume()
        assertTrue(TestApi.until { !LoginSession.isLoggedIn() })
        assertEquals(1, TestApi.loginAs("13800000202").is_vip)
        assertTrue(LoginSession.isVip())
    }
}
