package app.navbar.check

import androidx.fragment.app.FragmentActivity

/**
 * One way of telling whether the navigation bar is shown.
 */
abstract class NavBarCheck {
    abstract fun isNavigationBarShown(activity: FragmentActivity): Boolean

    /**
     * False unless a subclass overrides it.
     */
    open fun hasTallAspectRatio(activity: FragmentActivity): Boolean = false
}
