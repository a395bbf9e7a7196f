package app.navbar.check

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import android.os.Build
import android.provider.Settings

/**
 * 读取 Settings.Secure 中的 "navigation_gesture_on"
 */

internal class GestureNavCheck : NavBarCheck() {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun isNavigationBarShown(activity: FragmentActivity): Boolean {
        // A missing key yields -1, so an absent or zero value (buttons, no gestures) returns true.
        val gestureType = Settings.Secure.getInt(activity.contentResolver, "navigation_gesture_on", -1)
        return gestureType <= 0
    }
}
