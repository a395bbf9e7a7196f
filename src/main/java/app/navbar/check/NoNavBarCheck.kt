package app.navbar.check

import a.b.m0
import a.o.a.c
import android.os.Build

/**
 * 始终返回 false
 */

internal class NoNavBarCheck : NavBarCheck() {
    /**
     * This check reads no settings and never reports a navigation bar.
     */
    @m0(Build.VERSION_CODES.KITKAT)
    override fun isNavigationBarShown(activity: c): Boolean {
        return false
    }
}
