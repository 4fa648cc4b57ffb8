/*
 * Holds a named group of TwoData items for a multi-type list adapter.
 */
package com.peldanex.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType is set once at construction: vtype "one" gives 1, and any other value or null gives 2.
 * Changing vtype later leaves itemType as it was.
 */
data class OneData(
    var id: Int? = null,
    var name: String? = null,
    var vtype: String? = "one",
    var list: MutableList<TwoData>? = null,
    var total: Int? = 0,
    override var itemType: Int = if (vtype == "one") 1 else 2
) :
    MultiItemEntity
