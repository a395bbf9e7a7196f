/*
 * Reports the navigation bar as hidden for every activity, without reading any device setting.
 */
package app.navbar.check

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import android.os.Build

/**
 * 始终返回 false
 */

internal class NoNavBarCheck : NavBarCheck() {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun isNavigationBarShown(activity: FragmentActivity): Boolean {
        return false
    }
}
