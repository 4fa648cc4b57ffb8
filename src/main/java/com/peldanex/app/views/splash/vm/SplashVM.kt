/*
 * Holds the splash screen's guide text in an observable field for data binding, with a fixed
 * default.
 */
package com.peldanex.app.views.splash.vm

import androidx.databinding.ObservableField
import com.peldanex.app.base.AppApplication
import com.peldanex.basemodule.BaseViewModel

class SplashVM : BaseViewModel(AppApplication.instance) {

    //闪屏显示的引导描述
    val title = ObservableField<String>("学琴用妙音 一看就上手")

}
