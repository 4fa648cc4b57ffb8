/*
 * Holds an optional type, code and size; each with method sets one field and returns this, so the
 * calls can be chained.
 */
package network.request

import java.lang.reflect.Type

class RequestParams{
    var type: Type? = null
    var code: Int? = null
    var size: Int? = null
    fun withType(type: Type): RequestParams {
        this.type = type
        return this
    }

    fun withCode(code: Int): RequestParams {
        this.code = code
        return this
    }

    fun withSize(size: Int): RequestParams {
        this.size = size
        return this
    }
}
