/*
 * Fills the home drawer with the user's nickname, avatar and VIP icon from login data. It shows a
 * user-info privacy dialog whenever its view model emits a dialog type.
 */
package com.peldanex.app.views.home

import app.databinding.FragmentHomeDrawerBinding
import app.session.LoginSession
import app.util.ImageLoader
import app.util.ResourceUtil
import com.peldanex.app.R
import com.peldanex.app.base.UserInfoPrivacyDialog
import com.peldanex.app.views.home.vm.HomeDrawerVM
import com.peldanex.basemodule.BaseFragment

class HomeDrawerFragment : BaseFragment<HomeDrawerVM, FragmentHomeDrawerBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_home_drawer

    override fun getViewModelClass() = HomeDrawerVM::class.java

    override fun initData() {
        LoginSession.observeLoginData(this) {
            // Only an is_vip of 1 counts as VIP and shows the VIP icon, and any other value clears
            // it. The avatar falls back to the default drawer drawable.
            val isVip = it.is_vip == 1
            if (!isVip) viewModel.drawerMenu.icon.set(null)
            else viewModel.drawerMenu.icon.set(ResourceUtil.getDrawableRes(R.drawable.user_vip))
            viewModel.drawerMenu.title.set(it.nickname)
            ImageLoader.load(context, binding.avatarImage, it.user_photo, R.drawable.home_drawer_avatar)
        }
        viewModel.drawerAction.observe(viewLifecycleOwner) {
            // A null emission defaults to the info-collection dialog, and the callback ignores the
            // result.
            UserInfoPrivacyDialog.newInstance(it ?: UserInfoPrivacyDialog.InfoType.UserInfoCollection)
                .setCallback(object : UserInfoPrivacyDialog.ConfirmCallback {
                    override fun onResult(agreed: Boolean?) {
                    }
                })
                .showDialog(requireFragmentManager())
        }
    }

}
