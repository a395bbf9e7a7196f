/*
 * Reads the platform's own bar dimensions by resource name and returns 0 where the system defines
 * none.
 */
package app.navbar.util

import android.content.Context

/**
 * Bar and screen sizes in px.
 */
object ScreenMetrics {
    private fun systemDimen(context: Context, name: String): Int {
        // Looked up in the android package; an id of 0 means the name is not defined.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    fun navigationBarHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
