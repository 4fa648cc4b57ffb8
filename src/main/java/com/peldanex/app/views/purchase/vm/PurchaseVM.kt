/*
 * Backs a goods list screen. loadGoodsList fetches the list, updates the LoadingState and posts
 * the items through goodsList. openPayPage then starts PayActivity for whichever item
 * selectedGoods holds.
 */
package com.peldanex.app.views.purchase.vm

import app.network.ApiService
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.GoodsBean
import com.peldanex.app.bean.PayBean
import com.peldanex.app.views.purchase.PayActivity
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.SingleLiveEvent
import state.LoadingState
import request.doRequest

class PurchaseVM :
    BaseViewModel(AppApplication.instance) {

    /**
     * openPayPage does nothing while this is null.
     */
    var selectedGoods: GoodsBean? = null
    val goodsList = SingleLiveEvent<List<GoodsBean>>()
    val repository = LoadingState()
    val payResult = SingleLiveEvent<PayBean>()

    fun openPayPage() {
        selectedGoods?.let { goods ->
            startActivity(PayActivity.createIntent(goods))
        }
    }

    fun loadGoodsList() {
        doRequest(
            ApiService.getService().getGoodsList(),
            onSuccess = { result ->
                val dataList = result?.data?.list ?: emptyList()
                repository.getState().setEmpty(dataList.isNotEmpty())
                goodsList.postValue(dataList)
            },
            onError = { _, _, _ -> goodsList.postValue(null) }
        )
    }
}
