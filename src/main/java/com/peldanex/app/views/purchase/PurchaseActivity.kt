/*
 * Lists the goods from PurchaseVM in a horizontal RecyclerView and stores the item that the
 * adapter reports in viewModel.selectedGoods. The adapter is created and attached before
 * loadGoodsList is called, and each goodsList update replaces the adapter's contents.
 */
package com.peldanex.app.views.purchase

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldanex.app.R
import com.peldanex.app.views.purchase.vm.PurchaseVM
import com.peldanex.basemodule.BaseActivity
import app.databinding.ActivityPurchaseBinding
import app.purchase.PurchaseAdapter

class PurchaseActivity : BaseActivity<PurchaseVM, ActivityPurchaseBinding>() {

    override fun getLayoutId() = R.layout.activity_purchase

    lateinit var purchaseAdapter: PurchaseAdapter
    lateinit var list: ArrayList<String>
    override fun initObservers() {
        viewModel.goodsList.observe(this) { list ->
            purchaseAdapter.setList(list)
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        purchaseAdapter = PurchaseAdapter {
            viewModel.selectedGoods = it
        }
        binding.recyclerView.adapter = purchaseAdapter

        // Loading is triggered last, once the adapter exists for the goodsList observer to fill.
        viewModel.loadGoodsList()
    }

}
