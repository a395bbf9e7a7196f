/*
 * Plain singer record: id, name and cover, all mutable, none required.
 */
package com.draranix.classicsmusic.bean

class SingerListInfo {
    var singerId: Int = 0
    var singerName: String? = null
    var cover: String? = null
}
