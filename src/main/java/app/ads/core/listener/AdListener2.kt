package app.ads.core.listener

/**
 * Ad load callbacks. Loaders implement it for their own bookkeeping and call the one they were
 * given; the gate, timeout and destroy callbacks are optional.
 */
interface AdListener2 {
    fun load(): Boolean

    fun onAdLoaded()

    fun onAdFailed(errorCode: Int?, errorMessage: String?)

    fun onAdClick()

    fun onAdShow()

    fun onAdClose()

    fun destroy()

    // Asked before each request; false refuses it (the loader reports failure -1).
    fun canLoadAd(): Boolean = true

    /**
     * These defaults do nothing, so an implementer overrides only the callbacks it needs.
     */
    fun onAdTimeout() {}

    fun onAdDestroy() {}
}
