/*
 * Provides process-wide helpers: an Application found lazily through ActivityThread reflection and
 * then cached, a three-thread pool for background work, and a main-looper Handler for work that
 * must run on the UI thread. ScreenUtils and ToastUtils rely on getApplication for system
 * services, resources and view contexts.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.Executors

object AppUtils {
    private var sApplication : Application? = null
    private val executor = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())

    // Obtains the Application through ActivityThread when none has been cached yet
    @SuppressLint("PrivateApi")
    private fun reflectApplication(): Application {
        try {
            val c: Class<*> = Class.forName("android.app.ActivityThread")
            val m: Method = c.getMethod("currentActivityThread")
            val currentActivityThread = m.invoke(null)
            val m2: Method = c.getMethod("getApplication")
            // Any reflection failure is printed and then surfaces as the same NullPointerException
            // as a null result, so callers see one failure type.
            return m2.invoke(currentActivityThread) as Application? ?: throw NullPointerException("u should init first")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        throw NullPointerException("u should init first")
    }

    fun runOnBackground(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun getApplication() : Application?{
        // Despite the nullable return type, this yields the cached or freshly reflected
        // Application, or throws.
        return sApplication?: kotlin.run {
            sApplication = reflectApplication()
            sApplication
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs inline before this returns; elsewhere it is queued
        // on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * Always posts, even from the main thread.
     */
    fun runOnMainThreadDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

}
