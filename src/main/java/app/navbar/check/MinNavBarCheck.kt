package app.navbar.check

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import android.os.Build
import android.provider.Settings

/**
 * 读取 Settings.Global 中的 "navigationbar_is_min"
 */

internal class MinNavBarCheck : NavBarCheck() {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun isNavigationBarShown(activity: FragmentActivity): Boolean {
        // A missing key yields -1. Only a positive value counts as minimized, that is not shown.
        val isMinNavBar = Settings.Global.getInt(activity.contentResolver, "navigationbar_is_min", -1)
        return isMinNavBar <= 0
    }
}
