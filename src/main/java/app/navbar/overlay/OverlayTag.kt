package app.navbar.overlay

/**
 * View tags of the bar views, distinct per tag.
 */
class OverlayTag(private val tag: String) {
    /**
     * E.g. tag "main" gives "main_status_bar" and "main_navigation_bar".
     */
    fun statusBarTag(): String = "${tag}_status_bar"

    fun navigationBarTag(): String = "${tag}_navigation_bar"
}
