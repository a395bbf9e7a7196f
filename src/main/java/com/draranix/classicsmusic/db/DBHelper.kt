/*
 * Keeps songs in a local LitePal table, matching each SongInfo to a SongDB row by videoId and
 * copying its fields when a row is created. collectSong toggles the isLocalSave flag, while
 * saveSong only inserts rows that do not exist yet.
 */
package com.draranix.classicsmusic.db

import com.draranix.classicsmusic.bean.SongInfo
import org.litepal.LitePal

object DBHelper{

    /**
     * A new row is saved with isLocalSave true, and the method returns true. An existing row has
     * its flag flipped and its updateTime refreshed, and the new flag is returned, so two calls on
     * the same videoId return true and then false.
     */
    fun collectSong(songInfo: SongInfo):Boolean{
        // findFirst returns a single match, so any further rows with the same videoId are left as
        // they are.
        val data = LitePal.where("videoId = ?", songInfo.videoId).findFirst(SongDB::class.java)
        if (data == null){
            val addData = SongDB()
            addData.songId = songInfo.songId
            addData.cover = songInfo.cover
            addData.blocked = songInfo.blocked
            addData.videoId = songInfo.videoId
            addData.title = songInfo.title
            addData.viewCount = songInfo.viewCount
            addData.isLocalSave = true
            addData.updateTime = System.currentTimeMillis()
            addData.save()
            return true
        }else{
            data.isLocalSave = !data.isLocalSave
            data.updateTime = System.currentTimeMillis()
            data.save()
            return data.isLocalSave
        }
    }

    /**
     * A row that already exists is not updated here. A new row keeps SongDB's default isLocalSave
     * value.
     */
    fun saveSong(songInfo: SongInfo) {
        val data = LitePal.where("videoId = ?", songInfo.videoId).findFirst(SongDB::class.java)
        if (data == null) {
            val addData = SongDB()
            addData.songId = songInfo.songId
            addData.cover = songInfo.cover
            addData.blocked = songInfo.blocked
            addData.videoId = songInfo.videoId
            addData.title = songInfo.title
            addData.viewCount = songInfo.viewCount
            addData.updateTime = System.currentTimeMillis()
            addData.save()
        }
    }
}
