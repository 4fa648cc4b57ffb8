/*
 * Shows one of two fixed privacy texts, chosen by an enum constant, with a single confirm button.
 * newInstance stores the constant's name in the arguments, and onCreateView looks it up with
 * valueOf to set the title and text. The callback is a field set by setCallback, which returns the
 * dialog so that calls can be chained before showDialog.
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
 * Shows one of the privacy lists from the drawer: the personal information the app collects, or what it
 * shares with third-party SDKs. The confirm button closes it and answers true.
 */
class UserInfoPrivacyDialog : DialogFragment() {

    enum class InfoType(val title: String, val content: String) {
        UserInfoCollection(
            "个人信息收集清单",
            "手机号：短信验证码登录\n昵称、头像：个人资料\n设备标识：请求参数 device_id\n麦克风：练琴评分（使用时申请）\n蓝牙：连接 MIDI 电钢琴（使用时申请）\n相机、相册：更换头像（使用时申请）"
        ),
        UserInfoShare(
            "第三方信息共享清单",
            "微信 OpenSDK：微信支付、分享、客服\n支付宝 SDK：支付宝支付\n友盟分享：分享到微信、朋友圈、QQ\n小红书分享：分享笔记\n阿里云播放器：播放课程视频"
        ),
    }

    interface ConfirmCallback {
        fun onResult(agreed: Boolean?)
    }

    companion object {
        fun newInstance(type: InfoType) = UserInfoPrivacyDialog().apply {
            arguments = Bundle().apply { putString("type", type.name) }
        }
    }

    private var callback: ConfirmCallback? = null

    fun setCallback(callback: ConfirmCallback): UserInfoPrivacyDialog {
        this.callback = callback
        return this
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, "UserInfoPrivacyDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws unless the dialog was built through newInstance, which puts a valid constant name
        // in the arguments.
        val type = InfoType.valueOf(requireArguments().getString("type")!!)
        val binding = UserPrivacyDialogBinding.inflate(inflater, container, false)
        binding.titleText.text = type.title
        binding.contentText.text = type.content
        binding.confirmText.text = "我知道了"
        // With the cancel button hidden, the dialog keeps the default cancelable setting, so back
        // or an outside touch closes it without any callback.
        binding.cancelText.visibility = View.GONE
        binding.confirmText.setOnClickListener {
            dismissAllowingStateLoss()
            // The answer is always true; after recreation the callback is null and the click only
            // dismisses.
            callback?.onResult(true)
        }
        return binding.root
    }
}
