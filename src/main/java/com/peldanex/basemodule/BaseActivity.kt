/*
 * Provides a generic base for screens that inflate a data-binding layout, create their view model
 * from the class's first type argument and bind it to the layout. onCreate runs a fixed sequence:
 * an orientation workaround on API 26, layout inflation, view model creation and binding, handing
 * over the intent, immersive mode, six overridable setup hooks, and finally subscriptions to the
 * view model's event channels. Those channels let the view model start activities, finish, set a
 * result, show or hide a single loading dialog and show toasts without holding a reference to the
 * activity. Saved and restored state is forwarded to the view model, and back presses pass through
 * its veto.
 */
package com.peldanex.basemodule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import app.util.ToastHelper
import dialog.LoadingDialog
import androidx.lifecycle.Observer
import app.statusbar.StatusBarCompat
import java.lang.reflect.ParameterizedType
import viewmodel.ViewModelFactory

abstract class BaseActivity<VM : BaseViewModel, VDB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate after the binding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    /**
     * Assigned by inflateBinding in onCreate before the view model, so both exist by the time the
     * setup hooks run.
     */
    lateinit var mDataBinding: VDB

    // Whether the window theme of this activity is translucent or floating
    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating() = try {
        // Reads the platform's internal Window styleable array; if the class or field is absent,
        // the catch below yields false.
        val clz = Class.forName("com.android.internal.R\$styleable")
        val fld = clz.getField("Window")
        val styles = fld[null] as IntArray

        // Call ActivityInfo.isTranslucentOrFloating
        val ta = obtainStyledAttributes(styles)
        // Looks up the hidden static helper that decides from the theme's Window attributes
        // whether the window is translucent or floating.
        val m = ActivityInfo::class.java.getMethod(
            "isTranslucentOrFloating",
            TypedArray::class.java
        )
        m.isAccessible = true
        (m.invoke(null, ta) as Boolean)
            .also { m.isAccessible = false }
    } catch (e: Exception) {
        // Any reflection failure counts as not translucent, so callers then skip the orientation
        // workaround.
        e.printStackTrace()
        false
    }

    // Overwrites the orientation stored in the activity's private mActivityInfo through reflection;
    // used on Android 8.0 for translucent or floating activities
    @SuppressLint("PrivateApi")
    private fun fixActivityOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            // On API 26 the platform rejects a fixed orientation for translucent or floating
            // activities; SCREEN_ORIENTATION_BEHIND takes the orientation of the activity below,
            // so this one no longer holds a fixed value of its own.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    override fun onBackPressed() {
        // The view model can veto the press: when isInterceptBack returns true, the press is
        // consumed and nothing else happens.
        if (mViewModel.isInterceptBack().not()) {
            super.onBackPressed()
        }
    }

    /**
     * Subclasses override either this or getLayoutResId; with both defaults the id is 0, which is
     * not a valid resource, so setContentView in onCreate has no layout to inflate.
     */
    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    /**
     * This is the binding variable id that receives the view model in onCreate;
     * ViewDataBinding.setVariable returns false and binds nothing when the layout declares no
     * variable with this id.
     */
    open val variableId: Int
        get() = 1

    private fun inflateBinding() =
        DataBindingUtil.setContentView<VDB>(this, getLayoutId())

    private fun finishIf(condition: Boolean) {
        if (condition) finish()
    }

    /**
     * Takes the first type argument of the direct superclass, so it works only when the concrete
     * activity extends BaseActivity directly. For example, LoginActivity :
     * BaseActivity<LoginViewModel, ActivityLoginBinding> yields LoginViewModel, while an
     * intermediate non-generic base makes the cast fail. ViewModelFactory decides how that class
     * is constructed.
     */
    private fun createViewModel(): VM =
        ((this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>).let {
            ViewModelProviders.of(this, ViewModelFactory()).get(it)
        }

    // Observe events from viewModel and execute their handling logic
    private fun observeEvents() {
        mViewModel.startActivityEvent.observe(this, Observer<Pair<Intent, Int?>> {
            // A non-null request code means the view model called startActivityForResult; null
            // means a plain start.
            if (it?.second != null) {
                startActivityForResult(it?.first!!, it?.second!!)
            } else {
                startActivity(it?.first!!)
            }
        })

        mViewModel.finishEvent.observe(this, Observer {
            if (it == true) {
                finish()
            }
        })

        // The pair holds the result code and then the data Intent; the activity finishes right
        // after setting them.
        mViewModel.setResultEvent.observe(this, Observer {
            it?.run {
                setResult(first, second)
                finish()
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

        // This is a second observer on dismissLoadingEvent, so one emission both hides the loading
        // dialog and cancels the current toast.
        mViewModel.dismissLoadingEvent.observeOnce(this, Observer {
            ToastHelper.cancelToast()
        })


    }

    /**
     * Called from onCreate and again each time the window regains focus; subclasses override it to
     * change or skip the bar handling.
     */
    open fun setImmersive() {
        StatusBarCompat.applyLightStatusBar(this, true, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Runs on every API level after the branch above and replaces the whole flag set, so
        // afterwards systemUiVisibility holds only the sticky immersive and hide-navigation flags.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Does nothing when no dialog is showing; while a dialog is present, a null message throws at
     * the non-null assertion.
     */
    open fun updateLoadingMessage(message: String?) {
        if (loadingDialog == null) return
        loadingDialog!!.setMessage(message!!)
    }

    /**
     * Holds at most one dialog per activity: null means none is shown, and hideLoadingDialog
     * resets it so the next show creates a fresh one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Locks on the activity. The first call creates and shows a non-cancelable dialog under the
     * tag loading, and later calls only change its text; a null message becomes an empty string.
     */
    @Synchronized
    open fun showLoadingDialog(message: String? = "") {

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
            loadingDialog?.setMessage(message ?: "")?.setCancelableFlag(false)
                ?.show(this.supportFragmentManager, "loading");
        } else {
            loadingDialog?.setMessage(message ?: "")
        }
    }

    /**
     * Works like the overload above, except the cancelable choice is applied both on creation and
     * on a message-only update, so it can change an already visible dialog.
     */
    @Synchronized
    open fun showLoadingDialog(message: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
            loadingDialog?.setMessage(message ?: "")?.setCancelableFlag(cancelable)
                ?.show(this.supportFragmentManager, "loading");
            loadingDialog?.setCancelable(cancelable)
        } else {
            loadingDialog?.setMessage(message ?: "")
            loadingDialog?.setCancelable(cancelable)
        }
    }

    /**
     * Does nothing when no dialog exists, so repeated dismiss events are no-ops.
     */
    open fun hideLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }


    fun showToast(content: String) {
        ToastHelper.showToast(content!!)

    }

    /**
     * The reified type lets callers write startTargetActivity<SomeActivity>(), which launches with
     * an Intent carrying no extras or flags.
     */
    inline fun <reified T : AppCompatActivity> startTargetActivity() {
        startActivity(Intent(this, T::class.java))

    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because on API 26 that call is where the platform
        // rejects a fixed orientation for translucent or floating activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixActivityOrientation()
            }
        }
        super.onCreate(savedInstanceState)
        // The binding comes first, then the view model, since setVariable needs both; the hooks
        // below can then use mDataBinding and mViewModel.
        mDataBinding = inflateBinding()
        mViewModel = createViewModel()
        mDataBinding.setVariable(variableId, mViewModel)
        // Gives the view model the launching intent before any hook runs, so hooks may read
        // activityIntent.
        mViewModel.setActivityIntent(intent)
        setImmersive()

        initView()
        setupViews()
        initViews()
        initObservers()
        registerListeners()
        bindDataAndEvent()

        // Event observers are attached only after all setup hooks have returned.
        observeEvents()

    }

    /**
     * Empty hooks, each called once in declaration order from onCreate; subclasses override the
     * ones they need.
     */
    open fun initView() {}
    open fun setupViews() {}
    open fun initViews() {}
    open fun initObservers() {}
    open fun registerListeners() {}
    open fun bindDataAndEvent() {}

    val viewModel: VM get() = mViewModel
    val binding: VDB get() = mDataBinding
    fun showLoading(message: String? = "") = showLoadingDialog(message)
    fun hideLoading() = hideLoadingDialog()

    /**
     * The framework calls this overload only for activities declared with a persistable mode; the
     * overload below handles the usual case and passes null persistent state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        mViewModel.onRestoreState(savedInstanceState, persistentState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mViewModel.onRestoreState(savedInstanceState, null)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The view model writes into outState after the framework has saved the view state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mViewModel.onSaveState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the bar settings each time the window regains focus.
        if (hasFocus) {
            setImmersive()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Applies the same API 26 guard as onCreate before the framework handles the new
        // orientation request.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixActivityOrientation()
            }
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
