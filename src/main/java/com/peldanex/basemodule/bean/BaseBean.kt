/*
 * Base fields code, message, status; code starts at -1, strings empty.
 */
package com.peldanex.basemodule.bean

open class BaseBean {
    var code: Int? = -1
    var message: String? = ""
    var status: String? = ""
}
