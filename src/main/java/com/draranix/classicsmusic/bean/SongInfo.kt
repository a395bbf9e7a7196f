/*
 * Song record the player receives; SongDB.cloneSongInfo fills every field but singerId.
 */
package com.draranix.classicsmusic.bean

class SongInfo {
    var songId: String? = null
    var videoId: String? = null
    var title: String? = null
    var cover: String? = null
    var viewCount: Long = 0
    var blocked: Boolean = false
    var singerId: Int = 0
}
