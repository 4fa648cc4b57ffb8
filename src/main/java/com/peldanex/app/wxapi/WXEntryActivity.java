/*
 * Receives WeChat SDK callbacks through the Umeng WeChat callback activity it extends. onCreate
 * shows the pay_result layout, registers an API object under the app id and hands the launching
 * intent to it, and the SDK then calls onReq or onResp on this activity as the event handler.
 * onReq only logs the request, and onResp shows a short toast for the share result.
 */
package com.peldanex.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.peldanex.app.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pay_result);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Passing this as the handler is what routes the intent's request or response into onReq
        // or onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        System.out.println("baseReq=" + req.openId);
        // All three branches log the same message, so the request type changes nothing beyond the
        // openId printed above.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.d("TAG", "onReq: ");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.d("TAG", "onReq: ");
                break;
            default:
                Log.d("TAG", "onReq: ");
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only success, user cancel and auth denied produce a toast; any other error code is
        // ignored silently.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // The code and errStr are appended with no separator, so code -4 with text "x"
                // shows as "-4x".
                Toast.makeText(getApplicationContext(), "分享失败: " + resp.errCode + resp.errStr, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
