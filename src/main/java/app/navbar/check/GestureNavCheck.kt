package app.navbar.check

import a.b.m0
import a.o.a.c
import android.os.Build
import android.provider.Settings

/**
 * 读取 Settings.Secure 中的 "navigation_gesture_on"
 */

internal class GestureNavCheck : NavBarCheck() {
    @m0(Build.VERSION_CODES.KITKAT)
    override fun isNavigationBarShown(activity: c): Boolean {
        // A missing key yields -1, so an absent or zero value returns false.
        val gestureType = Settings.Secure.getInt(activity.contentResolver, "navigation_gesture_on", -1)
        return gestureType > 0
    }
}
