/*
 * Robolectric tests of SplashAd, the older AdLoader and TTBeforeShowAdTipsDialog, run on the main
 * looper, where posted work and timers advance only when a test idles it. Each test loads by
 * placement code or with a Facebook native splash load, then steps the clock. It checks the
 * dialogs, the close button's text, the ad containers and how often next ran.
 */
package app.ad.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.core.AdConfig
import app.ads.core.AdConfig.AdPlatform.FACEBOOK
import app.ads.core.AdLoadInfo
import app.ads.core.report.AdReporter
import com.mibenia.adcore.AdLoadHelper.AdLoadType.FACEBOOK_NATIVE
import com.mibenia.adcore.R
import com.mibenia.adcore.view.TTBeforeShowAdTipsDialog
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
class AdDialogsTest {
    private val act by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun splashInfo() = AdLoadInfo().apply {
        id = AdConfig.getAdId(FACEBOOK, "splash"); code = "splash"; loadType = FACEBOOK_NATIVE; platform = FACEBOOK
    }

    @Test
    fun splashCountsDownWithoutSkipThenSkips() {
        // The close button first counts down and ignores clicks, then reads the into-home text and
        // dismisses on click, with no load error flagged.
        val ad = SplashAd()
        val dialog = ad.showSplash(act, splashInfo(), true)
        looper.idle()
        assertEquals(1, dialog.findViewById<FrameLayout>(R.id.splash_container).childCount)
        val close = dialog.findViewById<TextView>(R.id.tv_close)
        looper.idleFor(Duration.ofMillis(4500)) // 5.5 s left
        assertEquals(act.getString(R.string.adcore_splash_ad_countdown) + "(1)", close.text.toString())
        close.performClick()
        assertTrue(dialog.isShowing)
        looper.idleFor(Duration.ofMillis(1000)) // 4.5 s left
        assertEquals(act.getString(R.string.adcore_into_home), close.text.toString())
        close.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(ad.onAdLoadError)
    }

    @Test
    fun splashTimerEndDismissesAndReleasesTheAd() {
        val ad = SplashAd()
        val dialog = ad.showSplash(act, splashInfo(), true)
        // Eleven seconds passes the splash timer, which dismisses the dialog and empties the
        // splash container.
        looper.idleFor(Duration.ofSeconds(11))
        assertFalse(dialog.isShowing)
        assertEquals(0, dialog.findViewById<FrameLayout>(R.id.splash_container).childCount)
    }

    @Test
    fun failedSplashAdDismissesTheSplash() {
        // Five clicks reach the click limit, so the ad fails, one idle dismisses the splash and
        // onAdLoadError is set.
        repeat(5) { AdReporter.recordAdClick() }
        val ad = SplashAd()
        val dialog = ad.showSplash(act, splashInfo(), true)
        looper.idle()
        assertFalse(dialog.isShowing)
        assertTrue(ad.onAdLoadError)
    }

    @Test
    fun oldLoaderTriesFacebookThenGoogleElseGoesOnAtOnce() {
        var next = 0
        val loader = AdLoader()
        // With "none" for both platforms there is no id, so next runs at once and no dialog is
        // shown.
        loader.loadAd(act, "none", "none", true) { next++ }
        assertEquals(1, next)
        assertNull(ShadowDialog.getLatestDialog())

        loader.loadAd(act, "none", "interstitial", true) { next++ }
        // The Google interstitial shows a hint dialog, and only idling the looper dismisses it and
        // runs next.
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint.isShowing)
        looper.idle()
        assertEquals(2, next)
        assertFalse(hint.isShowing)

        // Style 1 puts a native ad in a style dialog, and next waits for its close button.
        loader.loadWithStyle(act, "style", "interstitial", true, 1) { next++ }
        looper.idle()
        val style = ShadowDialog.getLatestDialog()
        assertEquals(1, style.findViewById<FrameLayout>(R.id.fl_ad_container).childCount)
        assertEquals(2, next)
        style.findViewById<View>(R.id.tv_close).performClick()
        looper.idle()
        assertEquals(3, next)
    }

    @Test
    fun tipsDialogOkClosesAndNotShowStoresFalse() {
        val key = "tt_fullscreen_ad_show_tips"
        val prefs = act.getSharedPreferences(SpUtils.NAME, 0)
        // OK dismisses without writing the key, while not-show stores false in the SpUtils file;
        // the default of true makes the last check pass only if false was stored.
        val ok = TTBeforeShowAdTipsDialog(act).apply { show() }
        ok.findViewById<View>(R.id.tv_ok).performClick()
        assertFalse(ok.isShowing)
        assertFalse(prefs.contains(key))
        val never = TTBeforeShowAdTipsDialog(act).apply { show() }
        never.findViewById<View>(R.id.tv_not_show).performClick()
        assertFalse(never.isShowing)
        assertFalse(prefs.getBoolean(key, true))
    }
}
