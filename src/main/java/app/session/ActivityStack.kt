/*
 * Keeps an app-wide stack of Activity instances, oldest at the bottom and the most recently pushed
 * on top, plus a separately set current activity. pushActivity moves an entry to the top, and
 * popActivity and every finish method drop entries through removeActivity, which clears the
 * current activity once the stack is empty. Finish methods call finish() and remove the entry at
 * once, without waiting for lifecycle callbacks. Most methods are @Synchronized on the object, and
 * InvokeThread takes the same monitor while it walks the stack.
 */
package app.session

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import java.lang.reflect.Method
import java.util.Stack

/**
 * Activity 栈管理。
 *
 * 保存 Activity 顺序堆栈和当前 Activity，提供按类型、按位置结束 Activity 等操作。
 */
@SuppressLint("StaticFieldLeak")
object ActivityStack {

    /**
     * Index 0 is the oldest entry; lastElement() is the top.
     */
    private val activities = Stack<Activity>()
    /**
     * This is independent of the stack top: it is set only by setCurrentActivity and cleared only
     * when removeActivity empties the stack.
     */
    private var currentActivity: Activity? = null
    /**
     * Returns the live stack, not a copy, so callers see and can change the real entries.
     */
    fun getActivities(): Stack<Activity> = activities

    /**
     * Removes by equality without calling finish(). Removing a lower entry leaves currentActivity
     * untouched even if it pointed at that entry.
     */
    private fun removeActivity(activity: Activity) {
        activities.remove(activity)
        if (activities.size < 1) {
            currentActivity = null
        }
    }

    @Synchronized
    fun finishAll() {
        // Works from the top down, so activities finish in reverse order of pushing.
        while (activities.size >= 1) {
            val activity = activities.lastElement() ?: break
            activity.finish()
            removeActivity(activity)
        }
    }

    @Synchronized
    fun finishOfClass(cls: Class<*>?) {
        if (cls == null) return
        var loop: Boolean
        // Each removal shifts the indices, so the scan restarts from the bottom after every hit.
        // For example, with [A,B,A] and cls A, the first pass removes index 0, the second removes
        // the A now at index 1, and the third finds none. Only the exact class matches, not
        // subclasses.
        do {
            loop = false
            if (activities.size <= 0) break
            val size = activities.size
            for (i in 0 until size) {
                val activity = activities[i]
                if (activity.javaClass == cls) {
                    activity.finish()
                    removeActivity(activity)
                    loop = true
                    break
                }
            }
        } while (loop)
    }

    @Synchronized
    fun finishOfEither(cls1: Class<*>?, cls2: Class<*>?) {
        // One null argument is allowed, because a null never equals an activity's class.
        if (cls1 == null && cls2 == null) return
        var loop: Boolean
        do {
            loop = false
            if (activities.size <= 0) break
            val size = activities.size
            for (i in 0 until size) {
                val activity = activities[i]
                if (activity.javaClass == cls1 || activity.javaClass == cls2) {
                    activity.finish()
                    removeActivity(activity)
                    loop = true
                    break
                }
            }
        } while (loop)
    }

    @Synchronized
    fun finishOfClasses(vararg cls: Class<*>?) {
        // With no classes given there is nothing to match, so it returns before scanning.
        if (cls.size < 1) return
        var loop: Boolean
        do {
            loop = false
            if (activities.size <= 0) break
            val size = activities.size
            outer@ for (i in 0 until size) {
                val activity = activities[i]
                for (cl in cls) {
                    if (activity.javaClass == cl) {
                        activity.finish()
                        removeActivity(activity)
                        loop = true
                        // 栈已变化，重新扫描
                        break@outer
                    }
                }
            }
        } while (loop)
    }

    @Synchronized
    fun getActivityPath(): String {
        // Builds one segment per entry from the bottom up. For example, [MainActivity,
        // DetailActivity] gives "/MainActivity/DetailActivity". An ActivityNamer supplies its own
        // segment instead.
        if (activities.size < 1) return "/"
        val buf = StringBuffer()
        for (activity in activities) {
            @Suppress("DEPRECATION")
            var name = activity.localClassName
            if (activity is ActivityNamer) {
                name = activity.getActivityName()
            }
            buf.append(String.format("/%s", name))
        }
        return buf.toString()
    }

    val activityCount: Int
        get() = synchronized(ActivityStack::class.java) { activities.size }

    @Synchronized
    fun getCurrentActivity(): Activity? = currentActivity

    @Synchronized
    fun getPreviousActivity(curActivity: Activity): Activity? {
        when (curActivity) {
            // Answers only when curActivity is the current activity and at least two entries
            // exist. For example, with [A,B,C] and C current it returns B; otherwise it returns
            // null.
            currentActivity -> if (activities.size >= 2) {
                return activities[activities.size - 2]
            }
        }
        return null
    }

    @Synchronized
    fun findActivity(cls: Class<*>?): Activity? {
        if (cls == null) return null
        if (activities.size > 0) {
            // Searches from the top, so the most recently pushed instance of the class wins.
            var i = activities.size - 1
            while (i >= 0) {
                val activity = activities[i]
                if (activity.javaClass == cls) return activity
                i--
            }
        }
        return null
    }

    /**
     * Starts a fresh instance of the top entry's class from currentActivity; the existing instance
     * is not finished or removed.
     */
    fun restartTopActivity() {
        if (activities.size > 0) {
            val activity = activities.lastElement()
            val intent = Intent(currentActivity, activity.javaClass)
            currentActivity!!.startActivity(intent)
        }
    }

    @JvmOverloads
    fun invokeOnActivities(
        methodName: String?,
        publicOnly: Boolean,
        paramTypes: Array<Class<Any>>? = null,
        args: Array<Any>? = null
    ) {
        // Returns at once; the reflective calls happen later on the new thread and then on each
        // activity's UI thread.
        val invokeThread = InvokeThread(publicOnly, methodName, paramTypes, args)
        invokeThread.start()
    }

    @Synchronized
    fun finishTopOfClass(cls: Class<*>?) {
        if (cls == null) return
        if (activities.size < 1) return
        // Finishes only the run of cls instances at the top. For example, [A,B,B] with B leaves
        // [A].
        while (true) {
            val activity = activities.lastElement() ?: break
            if (activity.javaClass != cls) break
            activity.finish()
            removeActivity(activity)
        }
    }

    @Synchronized
    fun finishAboveActivity(activity0: Activity?) {
        if (activity0 == null) return
        // Stops at activity0 and leaves it in place; if activity0 is not in the stack, every entry
        // is finished.
        while (true) {
            if (activities.size < 1) break
            val activity = activities.lastElement()
            val shouldStop = activity == null || activity == activity0
            if (shouldStop) break
            activity?.finish()
            removeActivity(activity)
        }
    }

    @Synchronized
    fun finishAboveClass(cls: Class<*>?) {
        if (cls == null) return
        // Stops at the topmost instance of cls; if there is none, the whole stack is finished.
        while (true) {
            if (activities.size < 1) break
            val activity = activities.lastElement()
            val shouldStop = activity == null || activity.javaClass == cls
            if (shouldStop) break
            activity?.finish()
            removeActivity(activity)
        }
    }

    @Synchronized
    fun finishAllExcept(cls: Class<*>) {
        // Walking the indices from the top down keeps removals safe. Removing index i only shifts
        // entries above i, which were already visited, so no entry is skipped.
        for (i in activities.size - 1 downTo 0) {
            if (i >= activities.size) break
            val activity = activities[i]
            if (activity != null && activity.javaClass != cls) {
                activity.finish()
                removeActivity(activity)
            }
        }
    }

    /**
     * A repeated push moves the entry to the top rather than duplicating it. For example, pushing
     * A onto [A,B] gives [B,A].
     */
    @Synchronized
    fun pushActivity(activity: Activity?) {
        if (activity == null) return
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
        activities.add(activity)
    }

    @Synchronized
    fun popActivity(activity: Activity?) {
        // Only removes the entry; the caller is responsible for finishing it.
        if (activities.size < 1 || activity == null) return
        removeActivity(activity)
    }

    @Synchronized
    fun setCurrentActivity(activity: Activity?) {
        // Changes only the current reference; the stack is left untouched.
        currentActivity = activity
    }

    /**
     * InvokeThread
     *
     *
     * 在所有未结束的 Activity 上反射调用指定方法的线程类
     *
     */
    class InvokeThread(
        private val publicOnly: Boolean ,
        private val methodName: String?,
        private val paramTypes: Array<Class<Any>>? ,
        private val args: Array<Any>?
    ) : Thread() {

        /**
         * The lock is held only while the calls are posted. Each posted call runs later on the UI
         * thread, outside the lock, and a failure on one activity does not stop the rest.
         */
        override fun run() {
            synchronized(ActivityStack) {
                val activities: Stack<Activity> = getActivities()
                for (activity in activities) {
                    try {
                        if (activity.isFinishing) continue
                        activity.runOnUiThread { invokeMethod(activity, publicOnly, methodName, paramTypes, args) }
                    } catch (e: Throwable) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * isFinishing is checked again here because an activity may begin finishing between posting
     * and running. getDeclaredMethod finds any method declared on the activity's own class but not
     * inherited ones, while getMethod finds only public methods, inherited ones included.
     * setAccessible allows private targets, and every failure is swallowed.
     */
    private fun invokeMethod(
        activity: Activity,
        publicOnly: Boolean,
        methodName: String?,
        paramTypes: Array<Class<Any>>?,
        args: Array<Any>?
    ) {
        try {
            if (activity.isFinishing) {
                return
            }
            val activityClass: Class<*> = activity.javaClass
            val m: Method
            if (!publicOnly){
                m = activityClass.getDeclaredMethod(methodName, *paramTypes!!)
            } else{
                m = activityClass.getMethod(methodName, *paramTypes!!)
            }
            m.setAccessible(true)
            m.invoke(activity, *args!!)
        } catch (ignored: Throwable) { // ignore
        }

    }

    /**
     * Lets an activity choose its own segment in getActivityPath in place of its localClassName.
     */
    interface ActivityNamer {
        fun getActivityName(): String?
    }
}
