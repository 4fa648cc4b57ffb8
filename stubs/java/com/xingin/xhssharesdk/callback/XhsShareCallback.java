// Stand-in for the Xiaohongshu share SDK's com.xingin.xhssharesdk.callback.XhsShareCallback (not served by Maven
// Central): what happened to one note share.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onError(String sessionId, int code, String errorMessage, Throwable throwable);

    void onError2(String sessionId, int code, int subCode, String errorMessage, Throwable throwable);

    void onSuccess(String sessionId);
}
