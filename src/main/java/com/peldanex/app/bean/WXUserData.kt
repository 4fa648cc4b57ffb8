/*
 * Carries an OAuth user profile whose fields outside code can read but not assign, serialized
 * under a pinned serialVersionUID.
 */
package com.peldanex.app.bean

import java.io.Serializable

class WXUserData : Serializable {
    var openid: String? = null
        private set

    // 国家
    var country: String? = null
        private set

    // 省
    var province: String? = null
        private set

    // 市
    var city: String? = null
        private set

    // 用户昵称
    var nickname: String? = null
        private set

    // 头像
    var headimgurl: String? = null
        private set

    // 用户权限
    var privilege: ArrayList<String>? = null
        /**
         * Null differs from an empty list here.
         */
        private set

    // 用户在跨帐号时唯一识别的id
    var unionid: String? = null
        private set

    // 性别(0：未知，1：男，2：女)
    var sex: String? = null
        /**
         * Stored as a String, so the 0, 1 and 2 codes arrive as text, not numbers.
         */
        private set

    companion object {
        private const val serialVersionUID = -8612600963132024119L
    }
}
