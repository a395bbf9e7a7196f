package app.navbar.check

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import android.os.Build
import android.provider.Settings
import app.navbar.util.ScreenMetrics

/**
 * 读取 Settings.Global 中的 "force_fsg_nav_bar"
 */

internal class ForcedNavBarCheck : NavBarCheck() {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun isNavigationBarShown(activity: FragmentActivity): Boolean {
        // A missing key yields -1. Only a positive value counts as forced, and forced gestures
        // hide the bar.
        val forcedGestureType = Settings.Global.getInt(activity.contentResolver, "force_fsg_nav_bar", -1)
        return forcedGestureType <= 0
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun hasTallAspectRatio(activity: FragmentActivity): Boolean {
        // 整数相除后与阈值比较
        val navigationBarHeight = ScreenMetrics.navigationBarHeight(activity)
        val screenHeight = ScreenMetrics.screenHeight(activity)
        val threshold = 30f
        // Zero is ruled out before dividing. For example, 2400 / 80 = 30 is not above 30, so this
        // returns false.
        return navigationBarHeight > 0 && screenHeight / navigationBarHeight > threshold
    }
}
