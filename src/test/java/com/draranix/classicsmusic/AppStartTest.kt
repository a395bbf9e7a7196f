/*
 * Starts the app's screens under Robolectric against a local MusicApiServer, whose base URL
 * reaches ApiProvider through a system property. One test follows the splash screen through its ad
 * dialog to MainActivity. The other taps the three bottom tabs and checks which fragment then
 * fills fl_container.
 */
package com.draranix.classicsmusic

import android.os.Looper.getMainLooper
import android.view.View
import app.net.api.ApiProvider
import app.policy.PolicyFragment
import com.draranix.classicsmusic.ui.MainActivity
import com.draranix.classicsmusic.ui.SplashActivity
import com.draranix.classicsmusic.ui.fragment.CollectFragment
import com.draranix.classicsmusic.ui.fragment.RecommendFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.MusicApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * start(0) lets the server take a free port. The property is set while the field is built,
     * before any activity can create the API.
     */
    private val server = MusicApiServer().start(0).also { System.setProperty(ApiProvider.BASE_URL_PROPERTY, it.baseUrl()) }

    /**
     * Clearing the property keeps this server's URL away from later tests in the same JVM.
     */
    @After fun down() { System.clearProperty(ApiProvider.BASE_URL_PROPERTY); server.stop() }

    @Test fun splashShowsAdThenOpensMainOnRecommend() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the pending main-looper tasks so the ad dialog gets shown.
        shadowOf(getMainLooper()).idle()
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertEquals(View.VISIBLE, ad.findViewById<View>(com.mibenia.adcore.R.id.tv_close).visibility)
        // While the ad is showing, the splash must not have started anything yet.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // Eleven seconds of looper clock let the ad close and the splash move on; the test does
        // not pin the exact delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertFalse(ad.isShowing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The recorded intent is replayed to build MainActivity, which must open on the recommend
        // fragment.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_container) is RecommendFragment)
    }

    @Test fun tabsSwitchFragments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // tap clicks a tab and returns whatever fragment then sits in the container.
        fun tap(id: Int) = main.findViewById<View>(id).performClick().let { main.supportFragmentManager.findFragmentById(R.id.fl_container) }
        assertTrue(tap(R.id.tab_collect) is CollectFragment)
        assertTrue(tap(R.id.tab_mine) is PolicyFragment)
        assertTrue(tap(R.id.tab_recommend) is RecommendFragment)
    }
}
