package request

import com.peldanex.basemodule.bean.BaseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Runs [call] off the main thread. A body with business code 0 goes to [onSuccess]; any other code, an HTTP
 * failure or a network error goes to [onError] (needTip, code, message). Both are called on the main thread.
 */
fun <T : BaseBean> doRequest(call: Call<T>, onSuccess: (T) -> Unit, onError: ((Boolean, Int, String) -> Unit)? = null) {
    GlobalScope.launch(Dispatchers.Main) {
        val response = try {
            withContext(Dispatchers.IO) { call.execute() }
        } catch (e: Exception) {
            onError?.invoke(true, -100, e.message ?: "")
            return@launch
        }
        val body = response.body()
        when {
            response.isSuccessful && body?.code == 0 -> onSuccess(body)
            response.isSuccessful -> onError?.invoke(false, body?.code ?: 0, body?.message ?: "")
            else -> onError?.invoke(true, response.code(), response.message())
        }
    }
}
