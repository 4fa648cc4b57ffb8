/*
 * Holds a fixed tag and two logging functions whose bodies are empty, so calls produce no output.
 */
package app.util

object Logger {
    private const val tag = "测试:>> "
    fun logMessage(message: String?) {
    }
    fun logTagged(subTag:String?=null,message:String?) {
    }


}
