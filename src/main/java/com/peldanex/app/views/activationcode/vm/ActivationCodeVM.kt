/*
 * Holds the activation screen's ActivationState in a var, so it can be replaced wholesale.
 */
package com.peldanex.app.views.activationcode.vm

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import app.activation.ActivationState

class ActivationCodeVM : BaseViewModel(BaseApplication.context) {

    var state = ActivationState()

}
