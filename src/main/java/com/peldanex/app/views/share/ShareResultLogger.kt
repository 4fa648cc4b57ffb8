/*
 * Receives XhsShareSdk outcomes and only logs them at info level under tag xhs. Failures log the
 * session, code, optional subcode, message and throwable, while success logs a fixed line and
 * ignores the title.
 */
package com.peldanex.app.views.share

import android.util.Log
import com.xingin.xhssharesdk.callback.XhsShareCallback

class ShareResultLogger : XhsShareCallback {
    override fun onError(sessionId: String, code: Int, errorMessage: String, throwable: Throwable?) {
        Log.i("xhs", "onError: 分享失败!! ${sessionId} ${code} ${errorMessage} $throwable")
    }

    override fun onError2(
        sessionId: String,
        code: Int,
        subCode: Int,
        errorMessage: String,
        throwable: Throwable?
    ) {
        Log.i(
            "xhs",
            "onError: 分享失败!! ${sessionId} ${code} ${subCode} ${errorMessage} $throwable"
        )
    }

    override fun onSuccess(title: String?) {
        Log.i("xhs", "onSuccess: 分享成功！！！")

    }

}
