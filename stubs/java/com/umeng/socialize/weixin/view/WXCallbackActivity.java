// Stand-in for Umeng U-Share's com.umeng.socialize.weixin.view.WXCallbackActivity: the Activity that WeChat starts
// with its answers. The app's WXEntryActivity extends it and handles the answers itself with the WeChat OpenSDK.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
