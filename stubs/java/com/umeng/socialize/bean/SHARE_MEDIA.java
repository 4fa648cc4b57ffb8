// Stand-in for Umeng U-Share's com.umeng.socialize.bean.SHARE_MEDIA (not served by Maven Central): share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
