/*
 * Base for ad loaders that times each load attempt and reports a timeout failure if no ad has
 * shown when the countdown ends. load() records the start time, clears the showing flag and starts
 * the countdown; onAdShow sets the flag, which stops the timeout from firing. destroy() clears the
 * listener and cancels the timer, and isAdDestroyed() reads that cleared listener.
 */
package app.ads.load

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import app.ads.core.AdConfig
import app.ads.core.AdLoadInfo
import app.ads.core.listener.AdListener2
import app.ads.core.timer.AdCountDownTimer
import java.util.Locale

abstract class BaseAdLoader(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2) :
    AdListener2 {
    val TAG = "AdLoad : ${javaClass.simpleName}"

    var context: Context = context
    var adLoadInfo: AdLoadInfo = adLoadInfo
    private var isAdShowing: Boolean = false
    var listener: AdListener2? = listener
    var beginLoadTime: Long = 0

    /**
     * Resetting isAdShowing means a show from an earlier attempt cannot suppress the timeout for
     * this one.
     */
    override fun load(): Boolean {
        beginLoadTime = System.currentTimeMillis()
        isAdShowing = false
        startLoadingTimer()

        return true
    }

    abstract fun showAd(adContainer: ViewGroup? = null): Boolean

    abstract fun requestAd()

    // Called when the ad did not load before the load timeout and is not showing.
    abstract fun onLoadTimeout()

    override fun onAdLoaded() {

    }

    private var adsCountDownTimer: AdCountDownTimer? = null

    private fun cancelLoadingTimer() {
        adsCountDownTimer?.cancel()
        adsCountDownTimer = null
    }

    /**
     * Destroying here clears the listener, so a later timeout reports nothing to it.
     */
    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        destroy()
    }

    override fun onAdClick() {

    }

    override fun onAdShow() {
        isAdShowing = true
    }

    override fun onAdClose() {

    }

    override fun destroy() {
        listener = null
        cancelLoadingTimer()
    }

    private fun startLoadingTimer() {
        // A zero loadTimeout turns the countdown off entirely.
        if (adLoadInfo.loadTimeout == 0L) return

        // Message is built but never logged.
        "------startLoadingTimer=${adLoadInfo.loadTimeout}"

        // Cancels any earlier countdown so that a repeated load() leaves only one timer running.
        cancelLoadingTimer()

        AdCountDownTimer(adLoadInfo.loadTimeout, 100).apply {

            setCountDownTimerListener { _, isFinished ->

                if (isFinished) {

                    // Message is built but never logged.
                    "------endLoadingTimer=$isAdShowing"
                    // An ad that showed before expiry wins; otherwise the listener gets code -1
                    // before onLoadTimeout runs.
                    if (isAdShowing.not()) {
                        listener?.onAdFailed(-1, "loading ad timeout")
                        onLoadTimeout()
                    }
                }
            }

            start()
            adsCountDownTimer = this

        }
    }

    fun isAdDestroyed(): Boolean {
        // True once destroy() has run, either directly or through onAdFailed.
        val result = (listener == null)
        // Message is built but never logged.
        "check ad destroy result : $result"
        return result
    }

    fun addTrackingInfo(bundle: Bundle) {

        bundle.putString("ad_id", adLoadInfo.adId)
        // Milliseconds since the last load(); without a load() beginLoadTime is 0, so this holds
        // the full current epoch time.
        bundle.putLong("time", System.currentTimeMillis() - beginLoadTime)
        bundle.putString("adCode", "${adLoadInfo.adCode}")
        bundle.putString("ad_user_id", AdConfig.adUserId)
        bundle.putString("regionCode", Locale.getDefault().country)
        bundle.putString("deviceName", "${Build.BRAND} ${Build.MODEL}")
    }

    /**
     * The lambda delays building the message until the call runs.
     */
    fun logI(message: () -> String = { "" }) {
        Log.i(TAG, message())
    }

    fun logE(message: () -> String = { "" }) {
        Log.e(TAG, message())
    }

    fun logAdInfo(any: Any?, adLoadInfo: AdLoadInfo?) {
        // Message is built but never logged.
        "------hashCode=${any?.hashCode()}  adId=${adLoadInfo?.adId}  adType=${adLoadInfo?.loadType?.name}"
    }

}
