/*
 * Confirmation screen shared by logout and account cancellation, with the mode chosen by an int
 * "type" extra. The Launcher companion builds the two Intents, putting 0 for logout or 1 for
 * cancellation. initView copies that value into the view model before setting the hint and button
 * texts, so onConfirm later acts on the same mode the screen shows.
 */
package com.peldanex.app.views.user.accountlogoutcancellation

import android.content.Intent
import android.os.Bundle
import com.peldanex.app.R
import com.peldanex.app.base.AppApplication
import com.peldanex.app.views.user.accountlogoutcancellation.vm.AccountLogOutCancellationVM
import com.peldanex.basemodule.BaseActivity
import app.databinding.AccountLogOutCancellationBinding

class AccountLogOutCancellationActivity : BaseActivity<AccountLogOutCancellationVM, AccountLogOutCancellationBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_account_log_out_cancellation

    override fun initView() {
       // A missing extra reads as 0, so an Intent without it opens the logout variant.
       viewModel.type = intent.getIntExtra("type", 0)

        // Any value other than 0 or 1 leaves the layout's own texts in place.
        if (viewModel.type==0){
            binding.hintText.text = "您确定要退出登录吗?"
            binding.messageText.text = "退出"
        }else if (viewModel.type==1){
            binding.hintText.text = "您确定要注销帐号吗?"
            binding.messageText.text = "注销"
        }
    }

    companion object Launcher {
        /**
         * 创建退出登录页面Intent
         */
        fun createLogoutIntent(): Intent {
            val intent = Intent(AppApplication.instance, AccountLogOutCancellationActivity::class.java)
            val extras = Bundle()
            extras.putInt("type",0)
            intent.putExtras(extras)
            return intent
        }

        /**
         * 创建账号注销页面Intent
         */
        fun createCancelIntent(): Intent {
            val intent = Intent(AppApplication.instance, AccountLogOutCancellationActivity::class.java)
            val extras = Bundle()
            extras.putInt("type",1)
            intent.putExtras(extras)
            return intent
        }
    }


}
