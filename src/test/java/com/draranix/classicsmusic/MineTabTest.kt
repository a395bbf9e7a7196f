/*
 * Opens the mine tab and taps each of the four policy texts, checking that each tap starts an
 * ACTION_VIEW intent whose data is the URL string paired with that text. Robolectric records
 * started activities instead of launching them, so nextStartedActivity gives the intent from each
 * click, one per loop turn.
 */
package com.draranix.classicsmusic

import android.content.Intent
import android.os.Looper
import android.view.View
import app.net.api.ApiProvider
import com.draranix.classicsmusic.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @Test
    fun eachPolicyTextOpensItsUrl() {
        // Localhost port 1 keeps MainActivity's startup from contacting any outside server.
        System.setProperty(ApiProvider.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mapOf(
            R.id.tv_app_policy to R.string.url_app_policy, R.id.tv_google_policy to R.string.url_google_policy,
            R.id.tv_youtube_policy to R.string.url_youtube_policy, R.id.tv_disclaimer to R.string.url_disclaimer
        ).forEach { (view, url) ->
            activity.findViewById<View>(view).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(url), intent.dataString)
        }
    }
}
