/*
 * Extension functions run Retrofit calls inside coroutines and send each outcome to caller
 * callbacks or to a MutableLiveData of ClickType. Every variant wraps its work in
 * invokeWithHandlers, which sorts failures into four network exception types and a catch-all.
 * doDownload streams a ResponseBody to a file on the single-thread downloadScope dispatcher. It
 * reports progress as it goes and posts start and failure callbacks through the caller's scope.
 * The request variants either execute the call synchronously on Dispatchers.IO or await a Deferred
 * on Dispatchers.Main, and they report network failures with code -100.
 */
package network.request

import com.peldanex.basemodule.bean.BaseBean
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Runs [tryBlock]. On one of the four network exceptions [finallyBlock] runs first, then the matching handler;
 * any other throwable goes to [onThrowable].
 */
private fun invokeWithHandlers(
    tryBlock: () -> Unit,
    onConnectException: ((ConnectException) -> Unit)? = null,
    onUnknownHost: ((UnknownHostException) -> Unit)? = null,
    onSslHandshakeFailure: ((SSLHandshakeException) -> Unit)? = null,
    onSocketTimeout: ((SocketTimeoutException) -> Unit)? = null,
    onThrowable: (Throwable) -> Unit,
    finallyBlock: (() -> Unit)? = null
) {
    // Catch order matters: the four specific types must come before Throwable or they would never
    // be reached. A null handler means that exception is swallowed after finallyBlock runs, and on
    // success neither finallyBlock nor any handler runs.
    try {
        tryBlock()
    } catch (e: ConnectException) {
        finallyBlock?.invoke()
        onConnectException?.invoke(e)
    } catch (e: UnknownHostException) {
        finallyBlock?.invoke()
        onUnknownHost?.invoke(e)
    } catch (e: SSLHandshakeException) {
        finallyBlock?.invoke()
        onSslHandshakeFailure?.invoke(e)
    } catch (e: SocketTimeoutException) {
        finallyBlock?.invoke()
        onSocketTimeout?.invoke(e)
    } catch (e: Throwable) {
        onThrowable(e)
    }
}

// Single-thread dispatcher that runs the downloads
val downloadScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()


/**
 * Returns the launched Job. Success reports (true, 0, destFile.path) and every failure reports
 * (false, -1, message), while onProgress, onEnd and the success onResult run directly on the
 * download thread.
 */
fun Call<ResponseBody>.doDownload(destFile: File,
    scope: CoroutineScope = GlobalScope, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null,
    onResult: ((Boolean, Int, String) -> Unit)? = null,
    onProgress: ((Long, Long) -> Unit)? = null): Job {
    // The dispatcher has one thread, so downloads started anywhere run one after another, and the
    // blocking execute() and stream copy never occupy the caller's thread.
    return scope.launch(downloadScope) {
        // These are kept outside tryBlock so every handler can close them, and a non-null out also
        // tells the failure paths that destFile was opened and may hold partial data.
        var input: InputStream? = null
        var out: OutputStream? = null
        invokeWithHandlers(tryBlock = {
            if (destFile.name.isEmpty()) {
                // An empty file name fails at once, without executing the call.
                scope.launch {
                    onResult?.invoke(false, -1, "文件名称为空")
                }
            } else {
                scope.launch {
                    onStart?.invoke()
                }
                // execute() blocks this thread, and Retrofit yields a null body for non-2xx
                // responses, which leads to the failure branch below.
                val body = execute().body()
                if (body != null) {
                    input = body.byteStream()
                    out = destFile.outputStream()
                    val total = body.contentLength()
                    var current = 0L
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    // The !! is needed because input is a captured var, so Kotlin cannot
                    // smart-cast it inside the lambda.
                    var length = input!!.read(buffer)
                    while (length != -1) {
                        out!!.write(buffer, 0, length)
                        current += length
                        // total comes from contentLength() and is -1 when the length is unknown.
                        // With a 20000-byte body and full 8192-byte reads, progress arrives as
                        // (8192, 20000), (16384, 20000), (20000, 20000).
                        onProgress?.invoke(current, total)
                        length = input!!.read(buffer)
                    }
                    out!!.flush()
                }
                // With a null body no stream was opened and nothing is written. The result is then
                // a failure, whether or not destFile already exists.
                out?.close()
                input?.close()
                // Success needs a body, and onEnd then onResult run here on the download thread
                // rather than through scope.launch.
                if (body != null && destFile.exists()) {
                    onEnd?.invoke()
                    onResult?.invoke(true, 0, destFile.path)
                } else {
                    scope.launch {
                        onResult?.invoke(false, -1, "文件不存在")
                    }
                }
            }
        }, onThrowable = {
            out?.close()
            input?.close()
            if (out != null) destFile.delete()
            scope.launch {
                // Any other throwable ends here, including one thrown by onProgress or onEnd: the
                // partial file is deleted and an empty message is reported.
                onResult?.invoke(false, -1, "")
            }
        }, finallyBlock = {
            out?.close()
            input?.close()
            if (out != null) destFile.delete()
            scope.launch {
                // For the four network exceptions this block runs before the matching handler, so
                // the file is deleted and the failure posted first, and the handlers then only
                // close the streams again.
                onResult?.invoke(false, -1, "")
            }
        }, onConnectException = {
            out?.close()
            input?.close()
        }, onUnknownHost = {
            out?.close()
            input?.close()
        }, onSslHandshakeFailure = {
            out?.close()
            input?.close()
        }, onSocketTimeout = {
            out?.close()
            input?.close()
        })
    }
}

/**
 * Everything, callbacks included, runs on Dispatchers.IO. A null body gives (false, -100, ""), a
 * network exception reaches only finallyBlock and also gives -100, and any other throwable,
 * including one thrown by success, gives code 100.
 */
fun <T : BaseBean> Call<T>.doRequest(
    success: (T) -> Unit, onFailure: ((Boolean, Int, String) -> Unit)? = null
) {
    GlobalScope.launch(Dispatchers.IO) {
        invokeWithHandlers(
            tryBlock = {
                val bean = execute().body()
                if (bean != null)
                    success(bean)
                else
                    onFailure?.invoke(false, -100, "")
            }, onThrowable = {
                onFailure?.invoke(false, 100, "")
            }, finallyBlock = {
                //网络连接异常
                onFailure?.invoke(false, -100, "")
            }
        )
    }
}


/**
 * Posts ClickType.Success with the whole Response, whatever its HTTP status, before calling
 * success with the body. postValue is used because the work runs on an IO thread.
 */
fun <T : BaseBean> Call<T>.doRequestFlow(
    listener: MutableLiveData<ClickType<T>>? = null,
    success: ((T) -> Unit)? = null
) {
    GlobalScope.launch(Dispatchers.IO) {
        // Each network exception has its own handler, which posts a connection error.
        invokeWithHandlers(
            tryBlock = {
                val temp = execute()
                listener?.postValue(ClickType.Success(temp))
                success?.invoke(temp.body()!!)
            }, onConnectException = {
                listener?.postValue(ClickType.ConnectError(-100, it.message ?: ""))
            }, onUnknownHost = {
                listener?.postValue(ClickType.ConnectError(-100, it.message ?: ""))
            }, onSslHandshakeFailure = {
                listener?.postValue(ClickType.ConnectError(-100, it.message ?: ""))
            }, onSocketTimeout = {
                listener?.postValue(ClickType.ConnectError(-100, it.message ?: ""))
            }, onThrowable = {
                listener?.postValue(ClickType.ConnectError(-100, it.message ?: ""))
            }
        )
    }
}

/**
 * The call executes on Dispatchers.IO, and every callback is relaunched into lifecycleScope, so it
 * runs on that scope's dispatcher and does not run once the scope is cancelled. For example, a 404
 * with no body calls onFailure(message) and then onResult(false, 404, message). Network failures
 * give onResult(false, -100, "") and never call onFailure.
 */
fun <T : BaseBean> Call<T>.doRequestScoped(
    lifecycleScope: CoroutineScope = GlobalScope, success: (T) -> Unit,
    onFailure: ((String) -> Unit)? = null, onResult: ((Boolean, Int, String) -> Unit)? = null
) {
    lifecycleScope.launch(Dispatchers.IO) {
        invokeWithHandlers(tryBlock = {
            val temp = execute()
            val bean = temp.body()
            lifecycleScope.launch {
                if (bean != null)
                    success(bean)
                else
                    onFailure?.invoke(temp.message())
                // onResult follows either branch, with bean != null as its success flag.
                onResult?.invoke(bean != null, temp.code(), temp.message())
            }
        }, onConnectException = {
            lifecycleScope.launch {
                onResult?.invoke(false, -100, "")
            }
        }, onUnknownHost = {
            lifecycleScope.launch {
                onResult?.invoke(false, -100, "")
            }
        }, onSslHandshakeFailure = {
            lifecycleScope.launch {
                onResult?.invoke(false, -100, "")
            }
        }, onSocketTimeout = {
            lifecycleScope.launch {
                onResult?.invoke(false, -100, "")
            }
        }, onThrowable = {
            lifecycleScope.launch {
                onResult?.invoke(false, -100, "")
            }
        })
    }
}

/**
 * Runs on Dispatchers.Main, so await() suspends rather than blocks, and success is called on the
 * main thread.
 */
fun <T : BaseBean> Deferred<Response<T>>.doRequestDeferred(
    listener: MutableLiveData<ClickType<T>>? = null,
    success: ((T) -> Unit)? = null) {
    GlobalScope.launch(Dispatchers.Main) {
        // await() is outside invokeWithHandlers, so an exception it throws is posted to the
        // listener as a connection error here.
        val temp = try {
            await()
        } catch (e: Throwable) {
            listener?.postValue(ClickType.ConnectError(-100, e.message ?: ""))
            return@launch
        }
        // The response is already in hand, so only a throwable from posting or from success can
        // reach these handlers.
        invokeWithHandlers(
            tryBlock = {
                listener?.postValue(ClickType.Success(temp))
                val bean = temp.body()
                if (bean != null) {
                    success?.invoke(bean)
                }
            },
            onThrowable = {
                listener?.postValue(ClickType.ConnectError(-100, it.message ?: ""))
            }, finallyBlock = {
                //网络连接异常
                listener?.postValue(ClickType.ConnectError(-100, ""))
            }
        )
    }
}
