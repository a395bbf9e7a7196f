/*
 * Wraps a Facebook Audience Network full-screen interstitial in BaseAdLoader. requestAd builds a
 * new InterstitialAd and loads it with a listener that passes errors, clicks, dismissal and load
 * completion to the AdListener2 listener. showAd then displays it, either on demand or straight
 * after loading when adLoadInfo.isShowImmediately is set. The onAd* overrides call the base
 * implementation and log interstitialAd with adLoadInfo; every one except onAdClose also sends a
 * Firebase Analytics event. The interstitialAd field links these steps and stays null until the
 * first request.
 */
package ads.facebook

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.ads.core.AdLoadInfo
import app.ads.core.listener.AdListener2
import app.ads.load.BaseAdLoader
import app.ads.core.report.AdReporter
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.firebase.analytics.FirebaseAnalytics

class FacebookInterstitialAd(
    context: Context,
    adLoadInfo: AdLoadInfo,
    listener: AdListener2
) : BaseAdLoader(context, adLoadInfo, listener) {

    /**
     * Holds the current interstitial. destroy and onLoadTimeout destroy it but keep the reference,
     * so showAd's loaded and invalidated checks are what stop a destroyed ad from showing.
     */
    private var interstitialAd: InterstitialAd? = null


    /**
     * The string templates turn a null code or message into the text "null". The limit failure
     * from requestAd is sent as "-1" with its fixed message.
     */
    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        super.onAdFailed(errorCode, errorMessage)

        logAdInfo(interstitialAd, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
                putString("error_code", "$errorCode")
                putString("error_msg", "$errorMessage")
            }
            logEvent("ad_facebook_interstitial_failed", bundle)
        }
    }

    override fun onAdClick() {
        super.onAdClick()

        logAdInfo(interstitialAd, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("ad_facebook_interstitial_click", bundle)
        }

        // Only clicks are also counted through AdReporter.
        AdReporter.recordAdClick()
    }

    override fun destroy() {
        super.destroy()
        logAdInfo(interstitialAd, adLoadInfo)
        interstitialAd?.destroy()
    }

    /**
     * Returns true whatever the base load reports; it only adds the "is_ad_can_show" event.
     */
    override fun load(): Boolean {
        super.load()

        logAdInfo(interstitialAd, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("is_ad_can_show", bundle)
        }

        return true
    }

    /**
     * Destroys the SDK ad and tells the listener it was destroyed, without calling the base
     * implementation.
     */
    override fun onLoadTimeout() {
        interstitialAd?.destroy()
        listener?.onAdDestroy()
    }

    override fun onAdClose() {
        super.onAdClose()
        logAdInfo(interstitialAd, adLoadInfo)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        logAdInfo(interstitialAd, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("ad_facebook_interstitial_loaded", bundle)
        }
    }

    override fun onAdShow() {
        super.onAdShow()

        logAdInfo(interstitialAd, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("ad_facebook_interstitial_show", bundle)
        }
    }

    /**
     * Checks in order that the loader isn't destroyed, an ad exists, it has finished loading and
     * it is still valid; any failure returns false. adContainer is unused because show() opens its
     * own full-screen view.
     */
    override fun showAd(adContainer: ViewGroup?): Boolean {
        if (isAdDestroyed()) return false
        val ad = interstitialAd ?: return false
        if (!ad.isAdLoaded()) return false
        if (ad.isAdInvalidated) return false
        interstitialAd?.show()
        listener?.onAdShow()
        return true
    }

    /**
     * A null listener skips the limit check, so loading always proceeds. The return inside run
     * exits requestAd, so no InterstitialAd is built.
     */
    override fun requestAd() {
        listener?.run {
            if (!canLoadAd()) {
                onAdFailed(-1, "startLoadAd but is limit")
                return
            }
        }

        // A new InterstitialAd replaces any earlier instance on every request. The old one is
        // destroyed first.
        interstitialAd?.destroy()
        interstitialAd = InterstitialAd(context, adLoadInfo.id)
        interstitialAd?.run {
            loadAd(
                buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                    override fun onError(ad: Ad?, adError: AdError?) {
                        listener?.onAdFailed(adError?.errorCode, adError?.errorMessage)
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                    }

                    // Display is not passed on, because showAd already calls onAdShow when it
                    // calls show().
                    override fun onInterstitialDisplayed(ad: Ad?) {
                    }

                    // Dismissal is the only path in this class that reaches listener.onAdClose.
                    override fun onInterstitialDismissed(ad: Ad?) {
                        listener?.onAdClose()
                    }

                    override fun onAdClicked(ad: Ad?) {
                        listener?.onAdClick()
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        listener?.onAdLoaded()
                        // At this point the ad reports itself loaded, so showAd can still refuse
                        // only a destroyed loader or an invalidated ad. Its result is ignored.
                        if (adLoadInfo.isShowImmediately) showAd(adLoadInfo.adContainer)
                    }

                })?.build()
            )
        }
    }

    companion object {
        fun from(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2): FacebookInterstitialAd {
            return FacebookInterstitialAd(context, adLoadInfo, listener)
        }
    }
}
