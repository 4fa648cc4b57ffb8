/*
 * A view model with no members for the customer-service screen, built on the application context.
 */
package com.peldanex.app.views.customerservice.vm

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication

class CustomerServiceVM : BaseViewModel(BaseApplication.context)
