/*
 * Robolectric tests of SmartAdLoadHelper's flows: which AdNextInfo states reach the callback and
 * when, the hint, style and splash dialogs, Facebook tried before Google, the click limit, the
 * reserve hand-over and destroy. Callback results gather in got, in order, and logged analytics
 * event names tell which SDK ad showed or failed. In these tests "interstitial" has an id on both
 * platforms, "style" and "splash" only on Facebook, "home_banner" only on Google, and "none" on
 * neither.
 */
package app.ad.dialog

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.core.AdConfig.AdPlatform
import app.ads.core.AdConfig.AdPlatform.FACEBOOK
import app.ads.core.AdConfig.AdPlatform.GOOGLE
import app.ads.core.report.AdReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.mibenia.adcore.R
import com.mibenia.adcore.bean.AdNextInfo
import com.mibenia.adcore.bean.AdNextInfo.NextState.*
import common.ads.core.prefs.SpUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmartAdLoadHelperTest {
    private val act by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val got = mutableListOf<AdNextInfo>()
    private val states get() = got.map { it.state }
    private val looper get() = shadowOf(Looper.getMainLooper())
    private fun events() = FirebaseAnalytics.getLoggedEvents().map { it.name }
    private fun clicks(n: Int) = repeat(n) { AdReporter.recordAdClick() }
    /**
     * True once every dialog shown so far has been dismissed.
     */
    private fun noDialogShowing() = ShadowDialog.getShownDialogs().none { it.isShowing }

    /**
     * Uses a fresh helper per call, with Facebook code fb and Google code gg, and appends each
     * result to got.
     */
    private fun load(fb: String, gg: String, dialog: Boolean = true, style: Int = 0, now: Boolean = true) =
        SmartAdLoadHelper().loadAd(act, fb, gg, "none", "none", dialog, 0, style, null, { got += it }, now)

    private fun reserve(fb: String, gg: String, to: AdPlatform) =
        SmartAdLoadHelper().loadAdWithReserve(act, fb, gg, "none", "none", true, 0, 0, FrameLayout(act), to) { got += it }

    @Test
    fun fullScreenAdReportsCloseWithHintDialogUntilThen() {
        // Facebook has no "none" id, so the Google interstitial loads; its hint dialog shows until
        // the looper idles, and only then does CLOSE arrive.
        load("none", "interstitial")
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint.isShowing)
        assertEquals(act.getString(R.string.adcore_hint_ad_show), hint.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(got.isEmpty())
        looper.idle()
        assertEquals(listOf(CLOSE), states)
        assertEquals(GOOGLE, got[0].info!!.platform)
        assertFalse(hint.isShowing)
    }

    @Test
    fun clickLimitRefusesLoadsFromTheFifthClickWithError() {
        // Four clicks still allow a load; one more makes the next load report ERROR and leave no
        // dialog showing.
        clicks(4)
        load("none", "interstitial")
        looper.idle()
        clicks(1)
        load("none", "interstitial")
        looper.idle()
        assertEquals(listOf(CLOSE, ERROR), states)
        assertTrue(noDialogShowing())
    }

    @Test
    fun noIdOnAnyPlatformGivesNoadAtOnce() {
        load("home_banner", "splash") // each a code of the other platform
        // NOAD arrives before any idle.
        assertEquals(listOf(NOAD), states)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun deferredLoadReportsLoadedAndShowsNothingFacebookFirst() {
        // With no dialog and a deferred show, Facebook is tried first and reports LOADED, and no
        // show event is logged even after 30 s.
        load("interstitial", "interstitial", dialog = false, now = false)
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(listOf(LOADED), states)
        assertEquals(FACEBOOK, got[0].info!!.platform)
        assertFalse("ad_facebook_interstitial_show" in events())
    }

    @Test
    fun nativePlacementsReportCloseOnDismissAndErrorOnFailure() {
        // Style 1 places the Facebook native ad in a style dialog; CLOSE comes only after its
        // close button is clicked.
        load("style", "none", style = 1)
        looper.idle()
        val style = ShadowDialog.getLatestDialog()
        assertEquals(1, style.findViewById<FrameLayout>(R.id.fl_ad_container).childCount)
        assertTrue(got.isEmpty())
        style.findViewById<TextView>(R.id.tv_close).performClick()
        looper.idle()
        assertEquals(listOf(CLOSE), states)

        load("splash", "none", style = 0)
        // Style 0 with the splash code shows the splash, which is still up at 9 s.
        looper.idleFor(Duration.ofSeconds(9))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        looper.idleFor(Duration.ofSeconds(2)) // the splash timer ends at 10 s
        assertEquals(listOf(CLOSE, CLOSE), states)

        // Past the click limit both native placements report ERROR and leave no dialog showing.
        clicks(5)
        load("style", "none", style = 1)
        load("splash", "none", style = 0)
        looper.idle()
        assertEquals(listOf(CLOSE, CLOSE, ERROR, ERROR), states)
        assertTrue(noDialogShowing())
    }

    @Test
    fun primaryFailureHandsOverToReserveAndCallerHearsOneClose() {
        // Idling and clearing first keeps earlier work out of the event log checked below.
        looper.idle()
        FirebaseAnalytics.clearLoggedEvents()
        clicks(5)
        reserve("interstitial", "interstitial", GOOGLE)
        repeat(50) { if ("ad_facebook_interstitial_failed" !in events()) looper.runOneTask() } // the primary only
        assertTrue(got.isEmpty())
        // Clearing the SpUtils file lifts the click limit, so the reserve loads and shows, and the
        // caller hears a single CLOSE.
        act.getSharedPreferences(SpUtils.NAME, 0).edit().clear().commit()
        looper.idle()
        assertTrue("ad_google_interstitial_show" in events())
        assertEquals(listOf(CLOSE), states)
        assertTrue(noDialogShowing())
    }

    @Test
    fun destroyReleasesTheAdsOfEveryLoadAndReserve() {
        val loader = SmartAdLoadHelper()
        val banner = FrameLayout(act)
        // A Google banner with no dialog, shown in banner.
        loader.loadAd(act, "none", "home_banner", "none", "none", false, 0, 0, banner)
        looper.idle()
        // the primary is refused, so the reserve banner shows
        clicks(5)
        val reserved = FrameLayout(act)
        loader.loadAdWithReserve(act, "interstitial", "home_banner", "none", "none", false, 0, 0, reserved, GOOGLE)
        repeat(50) { if ("ad_facebook_interstitial_failed" !in events()) looper.runOneTask() }
        act.getSharedPreferences(SpUtils.NAME, 0).edit().clear().commit()
        looper.idle()
        // The first child of each container is a group whose children are counted: one ad each
        // before destroy and none after.
        val ads = { listOf(banner, reserved).map { (it.getChildAt(0) as ViewGroup).childCount } }
        assertEquals(listOf(1, 1), ads())
        loader.destroy()
        assertEquals(listOf(0, 0), ads())
    }

    @Test
    fun reserveFlowEndsWithOneCloseWhenBothFailOrThePrimaryShows() {
        clicks(5)
        // Facebook has no id and Google is refused by the limit, yet the caller gets one CLOSE.
        reserve("none", "interstitial", GOOGLE)
        looper.idle()
        assertEquals(listOf(CLOSE), states)
        assertTrue(noDialogShowing())

        act.getSharedPreferences(SpUtils.NAME, 0).edit().clear().commit()
        FirebaseAnalytics.clearLoggedEvents()
        reserve("none", "interstitial", GOOGLE)
        looper.idle()
        assertEquals(listOf(CLOSE, CLOSE), states)
        assertEquals(1, events().count { it == "ad_google_interstitial_show" }) // the loaded reserve stays unshown
    }
}
