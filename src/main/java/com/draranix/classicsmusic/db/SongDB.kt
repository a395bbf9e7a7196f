package com.draranix.classicsmusic.db

import com.draranix.classicsmusic.bean.SongInfo
import org.litepal.LitePalSupport

/**
 * Stored song row (table "SongDB"). The JVM field names are the column names used in queries:
 * videoId, isLocalSave (1 = collected), updateTime.
 */
class SongDB : LitePalSupport() {
    var songId: String? = null
    var videoId: String? = null
    var title: String? = null
    var cover: String? = null
    var viewCount: Long = 0
    var blocked: Boolean = false
    var isLocalSave: Boolean = false
    var updateTime: Long = 0

    /** A new SongInfo carrying this row's song fields. */
    fun cloneSongInfo(): SongInfo {
        // singerId is not copied, so the copy's singerId stays 0.
        val info = SongInfo()
        info.songId = songId
        info.videoId = videoId
        info.title = title
        info.cover = cover
        info.viewCount = viewCount
        info.blocked = blocked
        return info
    }
}
