/*
 * Checks the collect tab of MainActivity against songs written straight into the LitePal store
 * through DBHelper. openCollect stores two collected songs and one plain saved song, opens the tab
 * and lays out the list. The tests then read rows, tap the star to uncollect a song, and tap a row
 * to post a play event on LiveEventBus. Only collected songs are listed, newest first.
 */
package com.draranix.classicsmusic

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.PlaySongListEvent
import app.net.api.ApiProvider
import com.draranix.classicsmusic.bean.SongInfo
import com.draranix.classicsmusic.db.DBHelper
import com.draranix.classicsmusic.db.SongDB
import com.draranix.classicsmusic.ui.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CollectTabTest {
    private lateinit var activity: MainActivity
    private lateinit var rv: RecyclerView

    private fun openCollect() {
        // The base URL points at localhost port 1, so starting the activity contacts no outside
        // server.
        System.setProperty(ApiProvider.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        listOf("old", "new").forEach {
            DBHelper.collectSong(SongInfo().apply { videoId = it; title = "Song $it" })
            // The short sleep gives new a later update time than old, which the newest-first order
            // relies on.
            Thread.sleep(5)
        }
        // saveSong stores a song without the collected flag, so it must not show in the tab.
        DBHelper.saveSong(SongInfo().apply { videoId = "plain"; title = "Song plain" })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_collect).performClick()
        layout()
    }

    /**
     * Runs queued main-thread work, then measures and lays out the list at a fixed 1080 by 1920
     * size so that view holders exist for the visible rows.
     */
    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        rv = activity.findViewById(R.id.mRecyclerView)
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    /**
     * Fails with a null error if position i has no laid-out holder.
     */
    private fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
    private fun title(i: Int) = row(i).findViewById<TextView>(R.id.tv_song_name).text.toString()

    @Test
    fun listsCollectedSongsNewestFirstWithLitStar() {
        openCollect()
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(listOf("Song new", "Song old"), listOf(title(0), title(1)))
        val star = row(0).findViewById<ImageView>(R.id.iv_save).drawable
        // A collected song shows the lit star drawable.
        assertEquals(R.drawable.icon_start_light, shadowOf(star).createdFromResId)
    }

    @Test
    fun tappingStarUncollectsAndRemovesRow() {
        openCollect()
        row(0).findViewById<View>(R.id.iv_save).performClick()
        // The list is laid out again so that the removed row is gone from the holders.
        layout()
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("Song old", title(0))
        assertEquals(activity.getString(R.string.collect_cancel), ShadowToast.getTextOfLatestToast())
        // Only old still carries the collected flag in the database.
        assertEquals(listOf("old"), LitePal.where("isLocalSave = ?", "1").find(SongDB::class.java).map { it.videoId })
    }

    @Test
    fun tappingRowPostsPlayListEvent() {
        openCollect()
        val events = mutableListOf<PlaySongListEvent>()
        LiveEventBus.get("on_singer_song_click", PlaySongListEvent::class.java).observeForever { events.add(it) }
        // Tapping the second row must post the whole collected list, in the order shown, with the
        // tapped index.
        row(1).findViewById<View>(R.id.ll_item).performClick()
        // The event is delivered through the main looper, so the looper is idled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val e = events.single()
        assertEquals(listOf("Song new", "Song old"), e.list.map { it.title })
        assertEquals(listOf("new", "old"), e.list.map { it.videoId })
        assertEquals(1, e.position)
        assertEquals(activity.getString(R.string.collect), e.title)
        assertEquals(0, e.type)
    }
}
