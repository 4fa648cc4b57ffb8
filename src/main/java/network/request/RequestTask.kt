package network.request

import app.paging.DataState
import app.paging.ui.EventTracker
import com.peldanex.basemodule.bean.BaseBean
import g2.x_2
import hk.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs one request synchronously on the caller's thread; only body code 0 reaches stringCallback,
 * which is posted to the main dispatcher.
 */
class RequestTask(
    private val requestObservable: b_2<*>,
    private val lyricListener: x_2<ResponseData<*>>?,
    private val stringCallback: ((Any?) -> Unit)?
) :
    () -> Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        val url = requestObservable.request().url().toString()
        val response = requestObservable.execute()
        // Report the loading state before the response is evaluated
        lyricListener?.n(ResponseData(DataState.factory.loading(), null))
        when {

            // Only a code of exactly 0 succeeds; a null body or null code falls through to the
            // next branch.
            response.g() && (response.a() as BaseBean?)?.code == 0 -> {
                lyricListener?.n(
                    ResponseData(
                        DataState.factory.success(),
                        response.a()
                    )
                )

                GlobalScope.launch(Dispatchers.Main) {
                    stringCallback?.invoke(response.a())
                }
            }

            // Any other code is tracked with the url, then reported as an error; a null code
            // becomes 0.
            response.g() -> {
                EventTracker.track(
                    (response.a() as BaseBean?)?.code,
                    (response.a() as BaseBean?)?.message,
                    response.a() as BaseBean?,
                    url
                )
                lyricListener?.n(
                    ResponseData(
                        DataState.factory.error(
                            0,
                            (response.a() as BaseBean?)?.code ?: 0,
                            (response.a() as BaseBean?)?.message
                        ), response.a()
                    )
                )
            }

            else -> {

                // No body is passed here; the error carries b() and h() instead.
                lyricListener?.n(
                    ResponseData(
                        DataState.factory.error(
                            0, response.b(), response
                                .h()
                        ), null
                    )
                )
            }
        }
    }
}
