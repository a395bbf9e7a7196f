/*
 * Follows one path through the app. It opens the splash and any ad dialog it shows, then
 * MainActivity built from the intent the splash started, then the collect and mine tabs, pausing
 * between screens with idle. NATIVE graphics mode lets drawing a view into a Bitmap produce a real
 * image. The server is stopped in finally, even when a step throws.
 */
package com.draranix.classicsmusic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.api.ApiProvider
import com.draranix.classicsmusic.ui.MainActivity
import com.draranix.classicsmusic.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.MusicApiServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the app in Robolectric against the music API stand-in, prints each
 * screen's visible texts and saves it as target/screens/NAME.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = MusicApiServer().start(0)
        System.setProperty(ApiProvider.BASE_URL_PROPERTY, server.baseUrl())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            idle(300)
            show("splash", splash.get().window.decorView)
            // The dialog may be absent. When present it has its own window, so its decor view is
            // drawn on its own.
            ShadowDialog.getLatestDialog()?.let { show("splash_ad", it.window!!.decorView) }
            var next = shadowOf(splash.get()).nextStartedActivity
            // Polls every half second until the splash starts another activity, with no time limit
            // on the wait.
            while (next == null) {
                idle(500)
                next = shadowOf(splash.get()).nextStartedActivity
            }
            // Building from the splash intent gives MainActivity the same extras it would get at a
            // normal start.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            idle(1500)
            show("main_recommend", main.window.decorView)
            main.findViewById<View>(R.id.tab_collect).performClick()
            idle(300)
            show("main_collect", main.window.decorView)
            main.findViewById<View>(R.id.tab_mine).performClick()
            idle(300)
            show("main_mine", main.window.decorView)
        } finally {
            server.stop()
        }
    }

    /** Lets the main looper run for a while, real time included, so network answers can arrive. */
    private fun idle(millis: Long) {
        // Runs whole 100 ms steps only, so 300 gives three steps and anything under 100 gives
        // none.
        repeat((millis / 100).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun show(name: String, root: View) {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // A hidden view and everything under it are skipped, so only visible text is printed.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("== $name: ${texts.joinToString(" | ")}")
        // A size of at least 1 by 1 keeps createBitmap from throwing for a view that has not been
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // Creates target/screens if needed. For PNG the quality value 100 is ignored.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
