/*
 * Wraps a reassignable, nullable list of OneData entries that defaults to null.
 */
package com.peldanex.app.bean

data class CourseData(
    var list: List<OneData>? = null
)
