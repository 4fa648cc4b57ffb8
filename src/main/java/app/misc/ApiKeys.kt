/*
 * Compile-time string constants for keys and secrets, visible only inside this module.
 */
package app.misc

/**
 * 集中管理的 API 密钥
 */
internal object ApiKeys {

    const val primaryKey = "YOUR_PRIMARY_KEY"
    const val clientSecret = "YOUR_CLIENT_SECRET"
    const val channelKey = "YOUR_CHANNEL_KEY"
    const val appSecret = "YOUR_APP_SECRET"
    const val pushKey = "YOUR_PUSH_KEY"

}
