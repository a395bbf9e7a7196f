/*
 * Runs MainActivity on its recommend tab against a local MusicApiServer and checks the ranked
 * top-song list inside the SmartRefreshLayout. The activity is built in a field initializer, right
 * after the server URL is set, and its first refresh starts without being triggered. finished
 * waits on a header listener, until polls the looper against a real-time limit, and songs reads
 * the adapter's current ids. Tests cover the rows shown, a refresh that fails in two ways, and the
 * play event a row tap posts.
 */
package com.draranix.classicsmusic

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.PlaySongListEvent
import app.net.api.ApiProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draranix.classicsmusic.bean.SongInfo
import com.draranix.classicsmusic.ui.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecommendTest {
    private val server = MusicApiServer().start(0).also { System.setProperty(ApiProvider.BASE_URL_PROPERTY, it.baseUrl()) }
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = main.findViewById<RecyclerView>(R.id.mRecyclerView)
    private val refresh = main.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
    @Suppress("UNCHECKED_CAST")
    private val songs get() = (list.adapter as BaseQuickAdapter<SongInfo, *>).data.map { it.songId }
    private val top = listOf("s03", "s01", "s02", "s07", "s12", "s10", "s05", "s08", "s06", "s11")

    @After fun down() { System.clearProperty(ApiProvider.BASE_URL_PROPERTY); server.stop() }

    /**
     * Answers arrive on other threads, so each turn sleeps 20 ms in real time and also advances
     * the main looper by 20 ms. After 10 seconds it fails, reporting the refresh state and the
     * ids.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out in ${refresh.state} ${songs}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Appends one success flag per header finish, and finished compares its size before and after.
     */
    private val ends = mutableListOf<Boolean>().also { ends ->
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) { ends += success }
        })
    }

    /** Waits for the current refresh to end; true when it ended as a success. */
    private fun finished(): Boolean {
        // The size is taken first, so a finish recorded before this call does not count. The state
        // check also waits until the layout is back at None.
        val n = ends.size
        until { ends.size > n && refresh.state == RefreshState.None }
        return ends.last()
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test fun showsRankedTopSongs() {
        assertTrue(finished())
        assertEquals(top, songs)
        // Rows 0 and 4 show their rank, 1 and 5, as text, with the rank image hidden.
        for (pos in listOf(0, 4)) {
            val row = list.findViewHolderForAdapterPosition(pos)!!.itemView
            assertEquals("${pos + 1}", text(row, R.id.tv_top_num))
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_top_num).visibility)
            assertEquals(View.GONE, row.findViewById<View>(R.id.iv_top).visibility)
        }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Neon Street Love", text(first, R.id.tv_title))
        // A view count of 2480000 is shown in units of ten thousand as 248.0 followed by the unit.
        assertEquals("248.0万 plays", text(first, R.id.tv_play_num))
    }

    @Test fun failedRefreshKeepsRows() {
        finished()
        // an HTTP error (no such path), then no server at all
        System.setProperty(ApiProvider.BASE_URL_PROPERTY, server.baseUrl() + "none/")
        refresh.autoRefresh()
        assertFalse(finished())
        assertEquals(top, songs)
        // The working URL is restored first, so the next failure comes from the lost connection
        // alone.
        System.setProperty(ApiProvider.BASE_URL_PROPERTY, server.baseUrl())
        server.stop()
        refresh.autoRefresh()
        assertFalse(finished())
        assertEquals(top, songs)
    }

    @Test fun tappingRowPostsWholeList() {
        finished()
        val got = mutableListOf<PlaySongListEvent>()
        // observeForever needs no lifecycle owner, and the event arrives once the main looper is
        // idled.
        LiveEventBus.get("on_singer_song_click", PlaySongListEvent::class.java).observeForever { got += it }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
        val e = got.single()
        assertEquals(top, e.list.map { it.songId })
        assertEquals(listOf(2, 0), listOf(e.position, e.type))
        assertEquals(main.getString(R.string.home_tab_top), e.title)
    }
}
