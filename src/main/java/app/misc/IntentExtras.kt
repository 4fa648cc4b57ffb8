package app.misc

/**
 * 用于 Intent 传递的键
 */
object IntentExtras {
    /**
     * Sender and receiver must use this same key for the content bean extra.
     */
    const val contentBeanKey = "intent_key_content_bean"
}
