package app.navbar.overlay

import android.content.Context
import android.view.View

/**
 * Makes the views that stand in for the status bar (fit view) and the navigation bar (overlay view).
 */
abstract class OverlayFactory(private val tag: OverlayTag) {
    /**
     * Fixed at construction. The view tags of everything this factory makes derive from it.
     */
    fun overlayTag(): OverlayTag = tag

    abstract fun createFitView(context: Context, fitWindow: Boolean): View

    abstract fun createOverlayView(context: Context, fitWindow: Boolean): View
}
