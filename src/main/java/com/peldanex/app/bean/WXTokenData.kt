/*
 * Carries OAuth token data in publicly readable fields whose setters are private, except
 * accessTime, and pins serialVersionUID so stored copies stay readable.
 */
package com.peldanex.app.bean

import java.io.Serializable

class WXTokenData : Serializable {
    // 接口访问凭证
    var access_token: String? = null
        private set

    // access_token的存活时间
    var expires_in: Long = 0
        private set

    // 刷新凭证
    var refresh_token: String? = null
        private set

    // 用户在当前应用的唯一标识
    var openid: String? = null
        private set

    // 用户在跨帐号时唯一识别的id
    var unionid: String? = null
        private set

    // 代表授权了拿access_token需要的权限
    var scope: String? = null
        private set

    // 本地记录access_token的访问时间
    var accessTime: Long = 0

    // accessToken此次刷新时间
    var refreshTime: Long = 0
        /**
         * Unlike accessTime, outside code can read refreshTime but can never set it.
         */
        private set

    companion object {
        private const val serialVersionUID = 7564093439987767200L
    }
}
