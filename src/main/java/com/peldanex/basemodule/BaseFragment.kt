/*
 * Mirrors BaseActivity for fragments. onCreateView inflates a data-binding layout without a
 * parent, obtains the view model for getViewModelClass through a fragment-scoped provider, binds
 * it and hands over any arguments. onViewCreated subscribes to the view model's events before
 * running the three setup hooks. Loading dialogs go through the child fragment manager, and saved
 * state is forwarded to the view model in both directions.
 */
package com.peldanex.basemodule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.util.ToastHelper
import dialog.LoadingDialog
import androidx.lifecycle.Observer
import java.lang.reflect.ParameterizedType
import viewmodel.ViewModelFactory

abstract class BaseFragment<VM : BaseViewModel, VDB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: VDB

    /**
     * Must return a real layout resource, which onCreateView inflates without a parent.
     */
    abstract fun getLayoutId(): Int

    open fun initView() {}
    open fun initViews() {}
    open fun initData() {}

    val viewModel: VM get() = mViewModel
    val binding: VDB get() = mDataBinding

    /**
     * This is the binding variable that receives the view model; if the layout has no variable
     * with this id, setVariable binds nothing.
     */
    open fun getVariableId() = 1

    /**
     * Supplies the class the ViewModelProvider instantiates; onCreateView uses this rather than
     * reflecting on the type arguments.
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * A null parent with attachToParent false leaves attaching to the framework, which adds the
     * root that onCreateView returns.
     */
    private fun inflateDataBinding(): VDB =
        DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)

    private fun createViewModel(): VM =
        ((this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>).let {
            ViewModelProviders.of(this, ViewModelFactory()).get(it)
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = inflateDataBinding()
        // The view model is scoped to this fragment, so the instance survives the fragment's
        // configuration changes and is not shared with the host activity.
        mViewModel = ViewModelProvider(this, ViewModelFactory()).get(getViewModelClass())
        mDataBinding.setVariable(getVariableId(), mViewModel)
        // Only set when the fragment was created with arguments.
        arguments?.let {
            mViewModel.setFragmentArguments(it)
        }
        return mDataBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mViewModel.onSaveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the hooks run, so events the hooks emit already have an
        // observer in place.
        observerEvent()
        initView()
        initViews()
        initData()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation savedInstanceState is null and is still passed on, so onRestoreState
        // must accept null.
        mViewModel.onRestoreState(savedInstanceState, null)
    }

    private fun observerEvent() {

        // This channel is tied to viewLifecycleOwner and stops when the view is destroyed; the
        // channels below are tied to the fragment itself.
        mViewModel.startActivityEvent.observe(viewLifecycleOwner, Observer<Pair<Intent, Int?>> {
            if (it?.second != null) {
                startActivityForResult(it?.first!!, it?.second!!)
            } else {
                startActivity(it?.first!!)
            }
        })
        mViewModel.loadingMessageEvent.observeOnce(this, Observer {
            showLoadingDialog(it)
        })

        mViewModel.dismissLoadingEvent.observeOnce(this, Observer {
            hideLoadingDialog()
        })

        mViewModel.toastEvent.observeOnce(this, Observer {
            showToast(it)
        })

        // This is a second observer on dismissLoadingEvent, so one emission both hides the dialog
        // and cancels the current toast.
        mViewModel.dismissLoadingEvent.observeOnce(this, Observer {
            ToastHelper.cancelToast()
        })
    }

    fun showToast(content: String) {
        ToastHelper.showToast(content!!)
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Shows the dialog through childFragmentManager under the tag loading. The first call creates
     * a non-cancelable dialog and later calls only update its text; null becomes an empty string.
     */
    @Synchronized
    open fun showLoadingDialog(message: String? = "") {

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
            loadingDialog?.setMessage(message ?: "")?.setCancelableFlag(false)
                ?.show(this.childFragmentManager, "loading");
        } else {
            loadingDialog?.setMessage(message ?: "")
        }
    }

    open fun hideLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Does nothing without a dialog; a null message throws while one is shown.
     */
    open fun updateLoadingMessage(message: String?) {
        if (loadingDialog == null) return
        loadingDialog!!.setMessage(message!!)
    }
}
