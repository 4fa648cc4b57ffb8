/*
 * Extends SwipeRefreshLayout as a PullRefreshView that walks the tree under its first child to
 * decide whether that content can still scroll up. It swaps the superclass's private animation
 * listener for a reflective proxy so that shown and hidden events of the refresh indicator reach a
 * LiveData. Refresh requests made before the first measure are held and applied once measuring has
 * happened. Gestures judged horizontal are left to the children. AppBarLayout expansion is tracked
 * in appBarExpanded by a listener that is registered lazily during the scroll check.
 */
package com.peldanex.basemodule.views.htrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ScrollView
import androidx.annotation.ColorRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.peldanex.basemodule.BaseModuleIds
import androidx.lifecycle.MutableLiveData
import xd.AnimationProxyHandler
import xd.PullRefreshView
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import kotlin.math.abs

/**
 * 下拉刷新view
 */
class MySimpleRefreshLayoutIHT : SwipeRefreshLayout, PullRefreshView {
    /**
     * Stays false until the first onMeasure; until then setRefreshing only records the value in
     * pendingRefreshing.
     */
    private var measured: Boolean = false
    private var pendingRefreshing: Boolean = false
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null
    var canScroll : Boolean = false
    /**
     * Set once the current gesture is judged horizontal, so the remaining MOVE events of that
     * gesture return false without calling super.
     */
    private var dragging = false
    private var downY = 0f
    private var downX = 0f
    /**
     * Receives true from onShow and false from onHide, and false whenever the layout is disabled.
     */
    private val stateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Every listener added here is called by the single OnRefreshListener that addRefreshListener
     * installs.
     */
    val listenerList = mutableListOf<OnRefreshListener>()

    private var touchSlop: Int

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        applyColorScheme()
        // Runs after the super constructor, because it reads the listener field from this
        // instance.
        hookRefreshAnimation()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
       applyColorScheme()
        hookRefreshAnimation()
    }

    private fun applyColorScheme() {
        setColorSchemeResources(colorSchemeRes)
        setProgressBackgroundColorSchemeResource(progressBackgroundRes)
    }

    // 通过反射，获取到下拉动画掉落结束的回调，判断下拉刷新按钮是否
    // 显示了
    private fun hookRefreshAnimation(
    ) {
        // If either private field name is missing, the NoSuchFieldException is caught and the
        // layout keeps working without state updates.
        try {
            val animationListenerField: Field =
                SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener")
            val refreshField: Field =
                SwipeRefreshLayout::class.java.getDeclaredField("mRefreshing")
            animationListenerField.isAccessible = true

            val listener = animationListenerField[this] as Animation.AnimationListener
            // The callback only writes the state; when onShow and onHide fire is decided inside
            // AnimationProxyHandler.
            val callback = object : AnimationProxyHandler.Callbacks {
                override fun onHide() {
                    getRefreshState().setValue(false)
                }

                override fun onShow() {
                    getRefreshState().setValue(true)
                }
            }
            val animationProxyHandler =
                AnimationProxyHandler(listener, refreshField, this, callback)
            // The dynamic proxy implements the original listener's interfaces and routes every
            // call to animationProxyHandler; writing it back into the field makes the superclass
            // call the proxy.
            val proxy = Proxy.newProxyInstance(
                listener.javaClass.classLoader,
                listener.javaClass.interfaces,
                animationProxyHandler
            ) as Animation.AnimationListener
            animationListenerField[this] = proxy
            animationListenerField.isAccessible = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    // 下标0：AppBarLayout是否完全展开
    val appBarExpanded = booleanArrayOf(true)

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 means fully expanded; any collapse, for example -40, sets false, so the
        // content is treated as scrollable up and the pull is blocked.
        appBarExpanded[0] = verticalOffset == 0
    }

    /**
     * Returns true as soon as any child reports that it can scroll up. A ViewGroup with no
     * children gives false, and a plain view uses canScrollVertically(-1).
     */
    fun canViewScrollUp(view: View?): Boolean {
        if (view == null) return false
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = when (child) {
                    is ViewPager -> {
                        // Child order is not page order, so the current page is the page child
                        // laid out at the pager's scroll position. None (mid-swipe) gives false.
                        canViewScrollUp(child.children.firstOrNull {
                            // Decor views are skipped. For example, with a 1080px page the third
                            // page sits at left 2160 and matches scrollX 2160.
                            !(it.layoutParams as ViewPager.LayoutParams).isDecor && it.left - child.paddingLeft == child.scrollX
                        })
                    }
                    is AppBarLayout -> {
                        // Only the first AppBarLayout reached gets a listener, because the field
                        // is non-null afterwards.
                        if (appBarListener == null) {
                            appBarListener =
                                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                                    onAppBarOffsetChanged(appBarLayout, verticalOffset)
                                }
                            child.addOnOffsetChangedListener(appBarListener!!)
                        }
                        !appBarExpanded[0]
                    }
                    is RecyclerView, is ScrollView -> {
                        // These are asked directly; their own children are not walked.
                        child.canScrollVertically(-1)
                    }
                    else -> {
                        canViewScrollUp(child)
                    }
                }
                if (result) {
                    return true
                }
            }
            return false
        } else {
            return view.canScrollVertically(-1)
        }
    }

    override fun startRefresh() {
        // The isRefreshing setter goes through the setRefreshing override, so before the first
        // measure the request is deferred.
        if (isRefreshing.not()) {
            isRefreshing = true
        }
    }

    override fun getRefreshState(): MutableLiveData<Boolean> {
        return stateLiveData
    }

    override fun addRefreshListener(listener: OnRefreshListener) {
        listenerList.add(listener)
        // Re-registering on each call is harmless because the installed listener walks the whole
        // list; a listener added twice fires twice.
        setOnRefreshListener {
            listenerList.forEach { it.onRefresh() }
        }
    }

    /**
     * A single instance is kept so that removeCallbacks can cancel exactly this pending disable.
     */
    private val disableRunnable = Runnable { setEnabled(false) }

    override fun setPullDownEnable(enable: Boolean) {
        if (enable) {
            // A disable still waiting is dropped, so the later enable wins.
            removeCallbacks(disableRunnable)
            setEnabled(true)
        } else {
            // Each disable call posts another run 300ms later.
            postDelayed(disableRunnable, 300L)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            getRefreshState().setValue(false)
        }
    }

    override fun stopRefreshingDelayed() {
        // stopRefreshing also passes through the setRefreshing override.
        postDelayed(this@MySimpleRefreshLayoutIHT::stopRefreshing, 250)
    }

    private fun stopRefreshing() {
        isRefreshing = false
    }

    override fun canScrollUp(): Boolean {
        // Only the first child is inspected.
        return canViewScrollUp(getChildAt(0))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    return false
                }
                val currentY = ev.y
                val currentX = ev.x
                val deltaX = abs(currentX - downX)
                val deltaY = abs(currentY - downY)
                // 横向滑动超过阈值时不拦截，交给子view处理
                if (deltaX > touchSlop && deltaX > deltaY) {
                    dragging = true
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @Deprecated("")
    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        super.setOnRefreshListener(listener)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Before the first measure, only the latest value is kept.
        if (measured) {
            super.setRefreshing(refreshing)
        } else {
            pendingRefreshing = refreshing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!measured) {
            measured = true
            // measured is already true here, so this assignment reaches super.setRefreshing.
            isRefreshing = pendingRefreshing
        }
    }

    /**
     * These values are read in applyColorScheme during construction, so changes affect only
     * layouts created afterwards.
     */
    companion object {
        @ColorRes
        private var colorSchemeRes = BaseModuleIds.ColorStyle.b1

        @ColorRes
        private var progressBackgroundRes = android.R.color.white

        fun setColorSchemeRes(@ColorRes res: Int) {
            colorSchemeRes = res
        }

        fun setProgressBackgroundRes(@ColorRes res: Int) {
            progressBackgroundRes = res
        }
    }
}
