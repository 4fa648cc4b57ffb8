/*
 * Hosts the customer-service screen with its layout and view model. setupViews adds no behaviour,
 * which leaves everything to the layout binding.
 */
package com.peldanex.app.views.customerservice

import app.databinding.CustomerServiceActivityBinding
import com.peldanex.app.R
import com.peldanex.app.views.customerservice.vm.CustomerServiceVM
import com.peldanex.basemodule.BaseActivity

class CustomerServiceActivity : BaseActivity<CustomerServiceVM, CustomerServiceActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_customer_service

    override fun setupViews() {
    }
}
