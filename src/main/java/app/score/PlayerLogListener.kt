/*
 * Callback pair reporting status and error codes with descriptions, plus their originating class,
 * method and lineNum.
 */
package app.score

interface PlayerLogListener {
    fun onStatus(clazz: String, method: String, lineNum: Int, status_code: Int, status_desc: String)
    fun onError(clazz: String, method: String, lineNum: Int, error_code: Int, error_desc: String)
}
