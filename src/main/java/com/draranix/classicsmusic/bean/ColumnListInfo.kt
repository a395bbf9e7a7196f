/*
 * Multi-type list item: a column holding plates, and each plate is itself a multi-type item;
 * itemType, 0 by default, is what the adapter switches on.
 */
package com.draranix.classicsmusic.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ColumnListInfo : MultiItemEntity {
    var columnId: Int = 0
    var columnName: String? = null
    var styleType: Int = 0
    var plateList: MutableList<Plate>? = null
    override var itemType: Int = 0

    class Plate : MultiItemEntity {
        var plateId: Int = 0
        var plateName: String? = null
        var cover: String? = null
        override var itemType: Int = 0
    }
}
