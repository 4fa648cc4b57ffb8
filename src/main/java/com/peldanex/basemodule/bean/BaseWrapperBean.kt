/*
 * Adds one nullable data payload of type T to BaseBean's fields.
 */
package com.peldanex.basemodule.bean

data class BaseWrapperBean<out T>(val data: T?) : BaseBean()
