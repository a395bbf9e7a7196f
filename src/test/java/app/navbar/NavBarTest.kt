/*
 * Robolectric tests of the navigation bar checks and the overlay view factory. Three checks each
 * read one setting, global or secure, and report the bar hidden only once it is set to 1, while
 * NoNavBarCheck reports it not shown. ForcedNavBarCheck's tall-ratio rule divides screen height by
 * bar height as integers. ViewGroupOverlayFactory makes tagged status and navigation views once
 * per group and moves them by translationY after a global layout.
 */
package app.navbar

import android.content.ContentResolver
import android.provider.Settings
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.navbar.check.ForcedNavBarCheck
import app.navbar.check.GestureNavCheck
import app.navbar.check.MinNavBarCheck
import app.navbar.check.NoNavBarCheck
import app.navbar.overlay.OverlayTag
import app.navbar.overlay.ViewGroupOverlayFactory
import app.navbar.util.ScreenMetrics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavBarTest {
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun settingsChecksHideTheBarOnlyForAPositiveValue() {
        val a = activity()
        // Pairs each setting key with the putInt of its table; the pairs are zipped in order with
        // the three checks.
        val put: List<Pair<String, (ContentResolver, String, Int) -> Boolean>> = listOf(
            "force_fsg_nav_bar" to Settings.Global::putInt,
            "navigation_gesture_on" to Settings.Secure::putInt,
            "navigationbar_is_min" to Settings.Global::putInt)
        listOf(ForcedNavBarCheck(), GestureNavCheck(), MinNavBarCheck()).zip(put).forEach { (check, p) ->
            val (key, putInt) = p
            // Unset and 0 leave the bar shown; 1 hides it.
            assertTrue(key, check.isNavigationBarShown(a))
            putInt(a.contentResolver, key, 0)
            assertTrue(key, check.isNavigationBarShown(a))
            putInt(a.contentResolver, key, 1)
            assertFalse(key, check.isNavigationBarShown(a))
        }
        assertFalse(NoNavBarCheck().isNavigationBarShown(a))
    }

    @Test
    fun tallAspectRatioDividesScreenHeightByNavBarHeightAsIntegers() {
        val nav = ScreenMetrics.navigationBarHeight(activity())
        assertTrue(nav > 0)
        // 30.5 times the bar is 30 after integer division: not above 30
        for ((height, tall) in listOf(nav * 30 + nav / 2 to false, nav * 31 to true)) {
            // mdpi makes a dp one pixel, so screenHeight returns height as set. For example, with
            // a 48 px bar, 1464 / 48 = 30 is not tall, while 1488 / 48 = 31 is.
            RuntimeEnvironment.setQualifiers("h${height}dp-mdpi")
            val a = activity()
            assertEquals(height, ScreenMetrics.screenHeight(a))
            assertEquals(tall, ForcedNavBarCheck().hasTallAspectRatio(a))
        }
    }

    // A vertical group with a 50 px view on top, attached to a window
    private fun group(a: FragmentActivity) = LinearLayout(a).apply {
        orientation = LinearLayout.VERTICAL
        addView(View(a), LinearLayout.LayoutParams.MATCH_PARENT, 50)
        a.setContentView(this)
    }

    private fun layout(g: LinearLayout) {
        // Lays the group out at 1000 × 1000, then fires the global layout so the factory can place
        // its views.
        val spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
        g.measure(spec, spec)
        g.layout(0, 0, 1000, 1000)
        g.viewTreeObserver.dispatchOnGlobalLayout()
    }

    @Test
    fun fitViewIsAddedOnceAndMovedToTheTopWithTheNavigationViewAtTheBottom() {
        val a = activity()
        val g = group(a)
        val tag = OverlayTag("x")
        val nav = View(a).apply { this.tag = tag.navigationBarTag() }
        g.addView(nav, LinearLayout.LayoutParams.MATCH_PARENT, 30)
        val factory = ViewGroupOverlayFactory(g, tag)
        val fit = factory.createFitView(a, true)
        // A second call returns the same view, and the group holds the 50 px view, nav and fit.
        assertSame(fit, factory.createFitView(a, true))
        assertEquals(3, g.childCount)
        assertEquals(tag.statusBarTag(), fit.tag)
        assertEquals(ScreenMetrics.statusBarHeight(a), fit.layoutParams.height)
        layout(g)
        // fit is laid out at 80, below the 50 and 30 px views, so -80 lifts it to the top; nav's
        // top at 50 plus 920 puts its 30 px bottom at 1000.
        assertEquals(-80f, fit.translationY)
        assertEquals(1000f - 80, nav.translationY)
    }

    @Test
    fun overlayViewIsAddedOnceAndMovedToTheBottom() {
        val a = activity()
        val g = group(a)
        val factory = ViewGroupOverlayFactory(g, OverlayTag("x"))
        val view = factory.createOverlayView(a, true)
        assertSame(view, factory.createOverlayView(a, true))
        assertEquals(2, g.childCount)
        assertEquals("x_navigation_bar", view.tag)
        val height = ScreenMetrics.navigationBarHeight(a)
        assertEquals(height, view.layoutParams.height)
        layout(g)
        // Its top at 50 plus 1000 - 50 - height puts the overlay's bottom at 1000.
        assertEquals(1000f - 50 - height, view.translationY)
        // without a group the views are still made
        val loose = ViewGroupOverlayFactory(null, OverlayTag("y"))
        assertEquals("y_status_bar", loose.createFitView(a, true).tag)
        assertEquals("y_navigation_bar", loose.createOverlayView(a, true).tag)
    }
}
