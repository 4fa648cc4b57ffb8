/*
 * Shows one agreement text chosen by an enum constant and passes the button answer to a callback.
 * newInstance stores the constant's name in the fragment arguments, and onCreateView reads it back
 * with valueOf to fill the title, text and buttons. The callback is a plain field set by
 * setCallback before showDialog, so after the fragment is recreated it is null and a click only
 * dismisses.
 */
package com.peldanex.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.UserPrivacyDialogBinding

/**
 * Shows one agreement text. For the splash consent the user agrees or refuses; for the other texts
 * there is only the confirm button. The answer goes to the callback: true agree, false refuse.
 */
class AgreementDialog : DialogFragment() {

    /**
     * A null refuse marks a type that shows only the confirm button and can be dismissed;
     * UserSplash is the only constant with a refuse label.
     */
    enum class AgreementType(val title: String, val content: String, val confirm: String, val refuse: String?) {
        UserSplash(
            "用户协议与隐私政策",
            "欢迎使用！在使用前请阅读《用户协议》与《隐私政策》。我们会收集您的手机号用于登录，收集设备标识用于服务安全；" +
                "练琴评分需要麦克风，连接电钢琴需要蓝牙。点击“同意”即表示您已阅读并同意上述协议。",
            "同意", "不同意"
        ),
        UserAgreement("用户协议", "《用户协议》：您使用手机号与短信验证码登录，并对账号下的操作负责；会员权益以购买页说明为准。", "我知道了", null),
        UserPrivacy("隐私政策", "《隐私政策》：我们仅为提供服务收集手机号、昵称、头像与设备标识，不会出售您的个人信息。", "我知道了", null),
        PayAgreement("支付协议", "《支付协议》：订单经微信或支付宝支付，支付结果以服务器确认的订单状态为准。", "我知道了", null),
        VipAgreement("会员协议", "《会员协议》：会员在有效期内可学习全部课程与视频，到期后需续费。", "我知道了", null),
    }

    interface AgreementCallback {
        fun onResult(agreed: Boolean?)
    }

    companion object {
        fun newInstance(type: AgreementType) = AgreementDialog().apply {
            arguments = Bundle().apply { putString("type", type.name) }
        }

        /**
         * Gives the same result as newInstance.
         */
        fun create(type: AgreementType) = newInstance(type)
    }

    private var callback: AgreementCallback? = null

    fun setCallback(callback: AgreementCallback): AgreementDialog {
        this.callback = callback
        return this
    }

    fun showDialog(manager: FragmentManager?) {
        // A null manager throws here before anything is shown.
        show(manager!!, "AgreementDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the arguments lack a type name or hold a name that is not a constant, so
        // build the dialog through newInstance.
        val type = AgreementType.valueOf(requireArguments().getString("type")!!)
        // The consent can only be answered with a button, not dismissed.
        isCancelable = type.refuse == null
        val binding = UserPrivacyDialogBinding.inflate(inflater, container, false)
        binding.titleText.text = type.title
        binding.contentText.text = type.content
        binding.confirmText.text = type.confirm
        binding.confirmText.setOnClickListener { answer(true) }
        if (type.refuse == null) {
            binding.cancelText.visibility = View.GONE
        } else {
            binding.cancelText.text = type.refuse
            binding.cancelText.setOnClickListener { answer(false) }
        }
        return binding.root
    }

    private fun answer(agreed: Boolean) {
        // Dismissal is requested first, allowing state loss so that a click after the state is
        // saved does not throw; then the callback gets the answer.
        dismissAllowingStateLoss()
        callback?.onResult(agreed)
    }
}
