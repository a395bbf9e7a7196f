/*
 * Robolectric tests that run one set of checks over nine ad loaders from several SDKs, listed as
 * rows. start builds a loader with a load info aimed at the container and wires it to a Rec
 * listener that records each callback and forwards it back to the loader. It then calls load and
 * requestAd, and idling the main looper lets the work finish. Checks cover the callbacks heard,
 * logged analytics names, container children, the click count, a refusing gate, a blank id,
 * destroy, the load timeout and the tracking bundle.
 */
package app.ads

import ad.core.rewarded.GoogleBannerAd
import ad.core.rewarded.GoogleInterstitialAd
import ad.core.rewarded.RewardedAdProvider
import ads.banner.BannerAdLoader
import ads.facebook.FacebookBannerAd
import ads.facebook.FacebookInterstitialAd
import ads.facebook.FacebookNativeAd
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.core.AdConfig
import app.ads.core.AdLoadInfo
import app.ads.core.listener.AdListener2
import app.ads.core.report.AdReporter
import app.ads.ironsource.IronSourceBannerAd
import app.ads.ironsource.IronSourceInterstitialAd
import app.ads.load.BaseAdLoader
import com.facebook.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSourceBannerLayout
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoadersTest {
    // Records what it hears and passes it on to the loader, as the app's AdLoadHelper does
    private class Rec(private val allow: Boolean = true) : AdListener2 {
        val events = mutableListOf<String>()
        var loader: BaseAdLoader? = null
        /**
         * Records the event first, then calls the loader's own handler if a loader is set.
         */
        private fun on(e: String, f: BaseAdLoader.() -> Unit) { events += e; loader?.f() }
        override fun load() = true
        override fun onAdLoaded() = on("loaded") { onAdLoaded() }
        override fun onAdFailed(errorCode: Int?, errorMessage: String?) =
            on("failed $errorCode $errorMessage") { onAdFailed(errorCode, errorMessage) }
        override fun onAdClick() = on("click") { onAdClick() }
        override fun onAdShow() = on("show") { onAdShow() }
        override fun onAdClose() = on("close") { onAdClose() }
        override fun destroy() {}
        /**
         * False makes every loader fail with -1 and "startLoadAd but is limit" before creating an
         * ad.
         */
        override fun canLoadAd() = allow
        /**
         * Only recorded, not forwarded to the loader.
         */
        override fun onAdTimeout() { events += "timeout" }
        override fun onAdDestroy() { events += "destroyed" }
    }

    /**
     * One loader per row: its constructor, the prefix of its event names, what a blank id fails
     * with, and the callbacks a normal run yields. Rows whose list ends in close put no view in
     * the container.
     */
    private class Row(val make: (Context, AdLoadInfo, AdListener2) -> BaseAdLoader,
                      val event: String, val blankError: String, val heard: String)

    /**
     * The error code and message each SDK reports for a blank id.
     */
    private val google = "1 invalid ad unit id"
    private val facebook = "1 invalid placement id"
    private val ironSource = "1 invalid placement name"
    private val rows = listOf(
        Row(::GoogleBannerAd, "ad_google_banner", google, "loaded show"),
        Row(::GoogleInterstitialAd, "ad_google_interstitial", google, "loaded show close"),
        Row(::RewardedAdProvider, "ad_google_rewarded", google, "loaded show close"),
        Row(::FacebookBannerAd, "ad_facebook_banner", facebook, "loaded show"),
        Row(::FacebookInterstitialAd, "ad_facebook_interstitial", facebook, "loaded show close"),
        Row(::FacebookNativeAd, "ad_facebook_native", facebook, "loaded show"),
        Row(::BannerAdLoader, "ad_tt_banner", "1 invalid code id", "loaded show"),
        Row(::IronSourceBannerAd, "ad_iron_source_banner", ironSource, "loaded show"),
        Row(::IronSourceInterstitialAd, "ad_iron_source_interstitial", ironSource, "loaded show close"))

    private lateinit var activity: FragmentActivity
    private lateinit var container: FrameLayout
    private lateinit var old: View

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        freshContainer()
    }

    /**
     * The placeholder old shows whether a loader replaced, kept or added beneath the existing
     * content, and the log is cleared so each row's events start empty.
     */
    private fun freshContainer() {
        old = View(activity)
        container = FrameLayout(activity).apply { addView(old) }
        activity.setContentView(container)
        FirebaseAnalytics.clearLoggedEvents()
    }

    /**
     * rec.loader is set before load and requestAd, so callbacks fired during them already reach
     * the loader.
     */
    private fun start(row: Row, rec: Rec, id: String = "unit_1", timeout: Long = 0, now: Boolean = true) =
        row.make(activity, AdLoadInfo().apply {
            this.id = id; code = "home"; isShowImmediately = now; adContainer = container; loadTimeout = timeout
        }, rec).also { rec.loader = it; it.load(); it.requestAd() }

    /**
     * Runs every task due within ms of the current clock.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun Rec.heard() = events.joinToString(" ")
    private fun logged() = FirebaseAnalytics.getLoggedEvents().map { it.name }
    /**
     * Depth-first search for the first TextView reading "Ad", or null when there is none.
     */
    private fun findAd(v: View): View? = if (v is TextView && v.text == "Ad") v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findAd(g.getChildAt(it)) } }

    @Test
    fun eachLoaderLoadsShowsAndLogsThroughItsSdk() = rows.forEach { row ->
        val name = row.event
        freshContainer()
        val rec = Rec()
        val loader = start(row, rec)
        if (loader is IronSourceBannerAd) {
            // in the container while loading, hidden until loaded
            assertTrue(container.getChildAt(0) is IronSourceBannerLayout)
            assertEquals(View.GONE, container.visibility)
        }
        idle()
        assertEquals(name, row.heard, rec.heard())
        // Logged in order: the gate check, then loaded, then show.
        assertEquals(name, listOf("is_ad_can_show", "${name}_loaded", "${name}_show"), logged())
        assertEquals(name, View.VISIBLE, container.visibility)
        // Rows ending in close leave the placeholder as the first child and skip the click part.
        if ("close" in row.heard) {
            assertSame(name, old, container.getChildAt(0))
            return@forEach
        }
        // a banner replaces what was there (ironSource puts it beneath)
        assertEquals(name, if (loader is IronSourceBannerAd) 2 else 1, container.childCount)
        // Read before the click, so the +1 check holds whatever earlier rows recorded.
        val clicks = AdReporter.todayClickCount()
        findAd(container)!!.performClick()
        assertEquals(name, "${row.heard} click", rec.heard())
        assertEquals(name, "${name}_click", logged().last())
        assertEquals(name, clicks + 1, AdReporter.todayClickCount())
    }

    @Test
    fun aRefusingGateFailsWithoutCreatingAnAd() = rows.forEach { row ->
        val rec = Rec(allow = false)
        start(row, rec)
        idle()
        assertEquals(row.event, "failed -1 startLoadAd but is limit", rec.heard())
        // The container keeps only its placeholder.
        assertEquals(row.event, listOf(old), (0 until container.childCount).map(container::getChildAt))
    }

    @Test
    fun aBlankUnitIdFailsWithTheSdkError() = rows.forEach { row ->
        val rec = Rec()
        // A single space as the unit id.
        start(row, rec, id = " ")
        idle()
        assertEquals(row.event, "failed ${row.blankError}", rec.heard())
    }

    @Test
    fun destroySilencesLateCallbacksAndShowing() = rows.forEach { row ->
        val rec = Rec()
        val loader = start(row, rec)
        // Destroying right after the request means nothing is heard after idling.
        loader.destroy()
        idle()
        assertEquals(row.event, "", rec.heard())
        // the ironSource banner has no destroyed check: it was placed in requestAd
        if (loader !is IronSourceBannerAd) assertFalse(row.event, loader.showAd(container))
    }

    @Test
    fun destroyReleasesTheSdkAd() {
        // For rows that show a view, destroy removes the "Ad" view from the container.
        rows.filter { "close" !in it.heard }.forEach { row ->
            freshContainer()
            val loader = start(row, Rec())
            idle()
            loader.destroy()
            assertEquals(row.event, null, findAd(container))
        }
        // an interstitial shows no view: its SDK ad is invalidated
        val loader = start(rows[4], Rec(), now = false)
        idle()
        loader.destroy()
        val ad = FacebookInterstitialAd::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.get(loader)
        assertTrue((ad as InterstitialAd).isAdInvalidated)
    }

    @Test
    fun theLoadTimeoutFailsOnlyAnAdNotShownByThen() {
        val late = Rec()
        // Both Google banners get a 1000 ms timeout; at 1100 ms the unshown one has failed with -1
        // after loading, while the shown one heard no failure.
        start(rows[0], late, timeout = 1000, now = false)
        val shown = Rec()
        start(rows[0], shown, timeout = 1000)
        idle(1100)
        assertEquals("loaded failed -1 loading ad timeout", late.heard())
        assertEquals("loaded show", shown.heard())
    }

    @Test
    fun trackingInfoDescribesTheLoad() {
        // Only load() is called, and the 30 ms sleep puts at least that much wall time into the
        // time field.
        val loader = GoogleBannerAd(activity, AdLoadInfo().apply { id = "unit_1"; code = "home" }, Rec())
        loader.load()
        Thread.sleep(30)
        val b = Bundle().also(loader::addTrackingInfo)
        assertEquals("unit_1", b.getString("ad_id"))
        assertEquals("home", b.getString("adCode"))
        assertEquals(AdConfig.adUserId, b.getString("ad_user_id"))
        // time since load(), on the wall clock
        assertTrue(b.getLong("time") in 30L..10_000L)
        assertEquals(Locale.getDefault().country, b.getString("regionCode"))
        assertEquals("${Build.BRAND} ${Build.MODEL}", b.getString("deviceName"))
    }
}
