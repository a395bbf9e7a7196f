/*
 * Calls the Retrofit API from ApiProvider synchronously against a local MusicApiServer and checks
 * what the server received: global query parameters, form fields and path. It also covers
 * CountFormatter and RetrofitHelper.LogFilter. There is no Robolectric runner, so these tests run
 * on the plain JVM.
 */
package com.draranix.classicsmusic

import app.net.api.ApiProvider
import base.net.RetrofitHelper
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger
import common.tools.core.util.CountFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.MusicApiServer
import java.util.Locale

class MusicApiTest {
    private val server = MusicApiServer().start(0).also { System.setProperty(ApiProvider.BASE_URL_PROPERTY, it.baseUrl()) }
    /**
     * Field initializers run in order, so the API is made after the property already holds this
     * server's URL.
     */
    private val api = ApiProvider.api()

    /**
     * Logger adapters are static, so the one added in logFilterRoutesLines is removed here.
     */
    @After fun down() { System.clearProperty(ApiProvider.BASE_URL_PROPERTY); server.stop(); Logger.clearLogAdapters() }

    @Test fun sendsGlobalParamsAndParsesListAndObject() {
        val top = api.getTopSongs().execute().body()!!
        assertEquals(1, top.code)
        assertEquals(listOf("s04", "s03", "s09", "s01", "s02"), top.data!!.take(5).map { it.songId })
        val l = Locale.getDefault()
        // Every request carries these parameters. Region and language come from the default
        // locale, so the test reads that locale the same way.
        assertEquals(mapOf("sysType" to "1", "appCode" to "1008", "version" to "1.2.4",
            "regionCode" to l.country, "lang" to l.toString()), server.lastQuery())
        val song = api.getSongInfo("s03").execute().body()!!.data!!
        assertEquals(listOf("Neon Street Love", 2480000L), listOf(song.title, song.viewCount))
        // getSongInfo sends the song id as a form field, not as a query parameter.
        assertEquals("s03", server.lastForm()["songId"])
    }

    @Test fun formFieldsReachServer() {
        assertEquals(listOf("s01", "s04", "s07", "s09"), api.searchSongs("night").execute().body()!!.data!!.map { it.songId })
        assertEquals(mapOf("keywords" to "night"), server.lastForm())
        assertEquals(listOf("s03", "s04"), api.getSingerSongList(2).execute().body()!!.data!!.map { it.songId })
        assertEquals("/musicbox/music/singer/song/list", server.lastPath())
    }

    @Test fun countFormat() {
        // Counts below 10000 print as they are. From 10000 up they are divided by 10000, kept to
        // one decimal and given the unit, so 123456 gives 12.3 followed by the unit.
        assertEquals(listOf("9999", "1.0万", "1.1万", "12.3万"), listOf(9999L, 10000L, 10500L, 123456L).map { CountFormatter.format(it, "万") })
    }

    @Test fun logFilterRoutesLines() {
        val logged = mutableListOf<String>()
        Logger.addLogAdapter(object : LogAdapter {
            override fun isLoggable(priority: Int, tag: String?) = true
            override fun log(priority: Int, tag: String?, message: String) { logged += message }
        })
        // Header lines and the blank line are dropped. The JSON body is pretty-printed with a
        // two-space indent, and the request line passes through unchanged.
        listOf("Content-Type: application/json", "Date: today", "Server: x", "Set-Cookie: a=1", "", "{\"a\":1}", "--> POST http://h/p")
            .forEach(RetrofitHelper.LogFilter::log)
        assertEquals(listOf("{\n  \"a\": 1\n}", "--> POST http://h/p"), logged)
    }
}
