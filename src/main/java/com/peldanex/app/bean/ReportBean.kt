/*
 * Four nullable ids, null by default; Serializable for Java object serialization.
 */
package com.peldanex.app.bean

import java.io.Serializable

class ReportBean(
    var first_id: Int? = null,

    var second_id: Int? = null,

    var third_id: Int? = null,

    var fourth_id: Int? = null
) : Serializable
