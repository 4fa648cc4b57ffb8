/*
 * Holds observable state for a phone login screen: the phone input, checkIcon, the
 * privacy-agreement flag with its icon, the code button label and the button background. Changes
 * to either text field or to the agreement re-run updateButtonBackground. It picks the highlighted
 * background only when both fields are non-blank and the agreement is accepted.
 */
package app.login

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.util.observeChange
import app.util.ResourceUtil

import com.peldanex.app.R

class LoginViewModel {
    val checkIcon: ObservableField<String> = ObservableField("")
    val inputPhone:ObservableField<String> = ObservableField("")                    //输入的手机号
    val agreementIcon: ObservableField<Drawable?> = ObservableField()               //隐私协议图标
    val agreed: ObservableBoolean = ObservableBoolean(false)                               //是否同意了隐私健协议
    val codeButtonText: ObservableField<String> = ObservableField("获取验证码")        //提交按钮文案

    val buttonBackground: ObservableField<Drawable?> = ObservableField()                     //按钮背景颜色

    /**
     * Sets the unaccepted icon and an initial background before any listener exists, so bound
     * views have drawables from the start.
     */
    init {
        agreed.set(false)
        toggleAgreed(agreed.get())
        updateButtonBackground(agreed.get())

        // Each change to the phone or checkIcon text re-evaluates the background with the current
        // agreement flag.
        inputPhone.observeChange<String> {
            updateButtonBackground(agreed.get())
        }

        checkIcon.observeChange<String> {
            updateButtonBackground(agreed.get())
        }
    }

    /**
     * 切换同意或不同意
     */
    fun toggleAgreed(isChecked:Boolean){
        agreed.set(isChecked)

        val drawable = if (isChecked) {
            ResourceUtil.getDrawableRes(R.drawable.user_privacy_agreements_circle_selected)
        } else {
            ResourceUtil.getDrawableRes(R.drawable.user_privacy_agreements_circle_unselect)
        }
        agreementIcon.set(drawable)

        updateButtonBackground(isChecked)
    }

    /**
     * 设置获取验证码按钮文案
     */
    fun setCodeButtonText(content:String){
        codeButtonText.set(content)
    }

    /**
     * 更新获取验证码背景
     */
    fun updateButtonBackground(isChecked:Boolean) {
        // Null counts as blank. For example, an empty phone keeps the default background even when
        // agreed is true.
        if ((inputPhone.get() ?: "").isBlank()) {
            buttonBackground.set(ResourceUtil.getDrawableRes(R.drawable.bg_solid_544247_32radius))
            return
        }

        if ((checkIcon.get() ?: "").isBlank()) {
            buttonBackground.set(ResourceUtil.getDrawableRes(R.drawable.bg_solid_544247_32radius))
            return
        }

        val background = if (isChecked) {
            ResourceUtil.getDrawableRes(R.drawable.bg_color_theme_ff6c98_32_radus_solid)
        } else {
            ResourceUtil.getDrawableRes(R.drawable.bg_solid_544247_32radius)
        }

        buttonBackground.set(background)
    }
}
