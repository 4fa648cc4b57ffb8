/*
 * Holds the event channels that BaseActivity and BaseFragment observe, so view model code can
 * request navigation, finishing, results, loading dialogs and toasts without a reference to the
 * screen. Each request method only writes a value into its channel, and the observing screen
 * performs the action. It also keeps the launching Intent or fragment arguments, resolves strings
 * and colours through the Application, and offers overridable hooks for back handling, state
 * saving and lifecycle events.
 */
package com.peldanex.basemodule

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.peldanex.basemodule.base.SingleLiveEvent
import androidx.annotation.StringRes
import androidx.annotation.ColorRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.core.content.ContextCompat

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * The second element is the request code: null makes the observer call startActivity, and a
     * value makes it call startActivityForResult.
     */
    val startActivityEvent = SingleLiveEvent<Pair<Intent, Int?>>()
    val finishEvent = SingleLiveEvent<Boolean>()
    val setResultEvent = SingleLiveEvent<Pair<Int, Intent>>()
    val loadingMessageEvent = SingleLiveEvent<String>()
    val dismissLoadingEvent = SingleLiveEvent<Any?>()
    val toastEvent = SingleLiveEvent<String>()
    val hideLoadingEvent = SingleLiveEvent<Any?>()

    /**
     * BaseActivity.onCreate sets this before its hooks run; BaseFragment does not set it, so
     * reading it in a fragment's view model throws.
     */
    lateinit var activityIntent: Intent
        private set
    /**
     * BaseFragment sets this in onCreateView from the fragment's arguments; for a fragment
     * created without arguments it stays uninitialised and reading it throws.
     */
    lateinit var fragmentArguments: Bundle
        private set

    open fun setActivityIntent(intent: Intent) {
        this.activityIntent = intent
    }

    open fun updateActivityIntent(intent: Intent) {
        this.activityIntent = intent
    }

    open fun setFragmentArguments(bundle: Bundle) {
        this.fragmentArguments = bundle
    }

    /**
     * A null message is posted as is; the screens turn it into an empty string when they show the
     * dialog.
     */
    fun showLoadingDialog(message: String? = "") {
        loadingMessageEvent.postValue(message)
    }

    /**
     * Emits on dismissLoadingEvent, whose screen observers close the loading dialog and cancel the
     * current toast.
     */
    fun clearShowLoadingEvent() {
        dismissLoadingEvent.sendNull()
    }


    fun clearHideLoadingEvent() {
        hideLoadingEvent.sendNull()
    }


    fun showToast(content: String) {
        toastEvent.postValue(content)
    }

    fun startActivity(intent: Intent) {
        startActivityEvent.setValue(Pair(intent, null))
    }

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        startActivityEvent.setValue(Pair(intent, requestCode))
    }

    open fun finishActivity() {
        finishEvent.setValue(true)
    }

    open fun setResultAndFinish(resultCode: Int, intent: Intent) {
        setResultEvent.setValue(Pair(resultCode, intent))
    }

    /**
     * Formats the string with the given arguments, so a resource "%1$d items" with 3 yields "3
     * items".
     */
    fun getString(@StringRes stringRes: Int, vararg args: Any): String =
        getApplication<Application>().getString(stringRes, *args)

    fun getString2(@StringRes stringRes: Int): String = getApplication<Application>().getString(stringRes)

    fun resolveColor(@ColorRes colorRes: Int) = ContextCompat.getColor(getApplication<Application>(), colorRes)


    // Whether the activity intercepts the back press
    open fun isInterceptBack() = false

    open fun onFirstLoad() {
    }


    open fun onVisibilityChanged(visible: Boolean) {
    }

    // Restore its state
    open fun onRestoreState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
    }

    // Save its state
    open fun onSaveState(outState: Bundle?) {
    }

    /**
     * These methods run only once the view model is added as an observer of a Lifecycle, and
     * neither base screen here adds it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }


}
