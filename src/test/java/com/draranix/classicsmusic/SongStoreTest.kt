/*
 * Tests DBHelper's writes to the LitePal song table, with rows found by videoId, and also
 * DateUtils.isSameDay. collectSong returns the new collected flag and flips it on the song's
 * single row. saveSong adds an uncollected row only when none exists, and leaves an existing row's
 * title and flag alone.
 */
package com.draranix.classicsmusic

import app.util.DateUtils
import com.draranix.classicsmusic.bean.SongInfo
import com.draranix.classicsmusic.db.DBHelper
import com.draranix.classicsmusic.db.SongDB
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SongStoreTest {
    private fun song(id: String, name: String = "t$id") = SongInfo().apply { videoId = id; title = name }
    /**
     * Returns all rows with the given videoId, so single() in the tests also proves that no
     * duplicate row was added.
     */
    private fun rows(id: String) = LitePal.where("videoId = ?", id).find(SongDB::class.java)

    @Test
    fun collectSongStoresCollectedThenToggles() {
        val before = System.currentTimeMillis()
        assertTrue(DBHelper.collectSong(song("a")))
        rows("a").single().let { assertTrue(it.isLocalSave); assertTrue(it.updateTime >= before); assertEquals("ta", it.title) }
        assertFalse(DBHelper.collectSong(song("a")))
        assertFalse(rows("a").single().isLocalSave)
        assertTrue(DBHelper.collectSong(song("a")))
        assertTrue(rows("a").single().isLocalSave)
    }

    @Test
    fun saveSongInsertsOnceUncollectedAndNeverChangesARow() {
        DBHelper.saveSong(song("b"))
        DBHelper.saveSong(song("b", "other"))
        rows("b").single().let { assertFalse(it.isLocalSave); assertEquals("tb", it.title) }
        DBHelper.collectSong(song("c"))
        DBHelper.saveSong(song("c", "other"))
        rows("c").single().let { assertTrue(it.isLocalSave); assertEquals("tc", it.title) }
    }

    @Test
    fun isSameDayNeedsYearMonthAndDay() {
        // Calendar months count from zero, so 2 is March. Minutes are set to 0, while seconds keep
        // the current time.
        fun at(y: Int, m: Int, d: Int, h: Int) = Calendar.getInstance().apply { set(y, m, d, h, 0) }.timeInMillis
        assertTrue(DateUtils.isSameDay(at(2024, 2, 5, 1), at(2024, 2, 5, 23)))
        // The same day number one month apart must count as different days.
        assertFalse(DateUtils.isSameDay(at(2024, 2, 5, 1), at(2024, 3, 5, 1)))
        // The same date one year apart must also differ.
        assertFalse(DateUtils.isSameDay(at(2024, 2, 5, 1), at(2023, 2, 5, 1)))
    }
}
