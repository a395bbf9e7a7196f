package app.ad.core.listener

/**
 * What the ad flows hear of one load.
 */
interface AdLoadListener {
    fun onAdLoaded()

    fun onAdShow()

    fun onAdClose()

    /**
     * No code or message is passed, so callers learn only that the load failed.
     */
    fun onAdFailed()
}
