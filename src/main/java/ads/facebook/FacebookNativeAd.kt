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
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Native loader that creates its NativeAd in requestAd, renders it into a container in showAd,
 * and logs each lifecycle step to Firebase Analytics.
 */
class FacebookNativeAd(
    context: Context,
    adLoadInfo: AdLoadInfo,
    listener: AdListener2
) : BaseAdLoader(context, adLoadInfo, listener) {

    /**
     * Null until requestAd runs, and each request replaces it with a new ad. Every use here checks
     * for null first.
     */
    private var nativeAd: NativeAd? = null

    private fun logEvent(name: String, bundle: Bundle = Bundle()) {
        // addTrackingInfo gets the same bundle before it is sent, so whatever it adds goes out
        // with the event.
        addTrackingInfo(bundle)
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        super.onAdFailed(errorCode, errorMessage)
        logE { "onAdLoadError = ${errorCode}__$errorMessage" }
        logAdInfo(nativeAd, adLoadInfo)
        logEvent("ad_facebook_native_failed", Bundle().apply {
            // A null code or message is logged as the text "null", because both go through string
            // templates.
            putString("error_code", "$errorCode")
            putString("error_msg", "$errorMessage")
        })
    }

    override fun onAdClick() {
        super.onAdClick()
        logI { "onAdClick" }
        logAdInfo(nativeAd, adLoadInfo)
        logEvent("ad_facebook_native_click")
        AdReporter.recordAdClick()
    }

    override fun destroy() {
        super.destroy()
        logI { "destroy" }
        logAdInfo(nativeAd, adLoadInfo)
        nativeAd?.destroy()
    }

    override fun load(): Boolean {
        super.load()
        logI { "load" }
        logAdInfo(nativeAd, adLoadInfo)
        // This event is logged on every load call, and this override always returns true.
        logEvent("is_ad_can_show")
        return true
    }

    /**
     * Stops the pending native ad and reports the loader as destroyed to the listener.
     */
    override fun onLoadTimeout() {
        nativeAd?.destroy()
        listener?.onAdDestroy()
    }

    override fun onAdClose() {
        super.onAdClose()
        logI { "onAdClose" }
        logAdInfo(nativeAd, adLoadInfo)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        logI { "onAdLoaded" }
        logAdInfo(nativeAd, adLoadInfo)
        logEvent("ad_facebook_native_loaded")
    }

    override fun onAdShow() {
        super.onAdShow()
        logI { "onAdShow" }
        logAdInfo(nativeAd, adLoadInfo)
        logEvent("ad_facebook_native_show")
    }

    /**
     * Returns false without touching the container if the loader was destroyed or the ad is not
     * loaded or was invalidated; otherwise the rendered ad replaces the container's views.
     */
    override fun showAd(adContainer: ViewGroup?): Boolean {
        if (isAdDestroyed()) return false
        val ad = nativeAd ?: return false
        if (!ad.isAdLoaded() || ad.isAdInvalidated()) return false
        // Old views are removed first, so the container holds only this ad.
        adContainer?.removeAllViews()
        adContainer?.addView(NativeAdView.render(context, ad))
        listener?.onAdShow()
        return true
    }

    /**
     * When a listener exists and its canLoadAd() is false, the listener gets failure code -1 and
     * no NativeAd is created.
     */
    override fun requestAd() {
        listener?.run {
            if (!canLoadAd()) {
                onAdFailed(-1, "startLoadAd but is limit")
                // Inside the inline run block this return leaves requestAd itself, so no NativeAd
                // is created.
                return
            }
        }

        val newAd = NativeAd(context, adLoadInfo.id)
        nativeAd = newAd
        newAd.loadAd(newAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                // Code and message are both null when no AdError is passed.
                listener?.onAdFailed(adError?.errorCode, adError?.errorMessage)
            }

            override fun onLoggingImpression(ad: Ad?) {
            }

            override fun onMediaDownloaded(ad: Ad?) {
            }

            override fun onAdClicked(ad: Ad?) {
                listener?.onAdClick()
            }

            override fun onAdLoaded(ad: Ad?) {
                listener?.onAdLoaded()
                // The listener hears loaded before showAd runs, and showAd then reports the show.
                if (adLoadInfo.isShowImmediately) showAd(adLoadInfo.adContainer)
            }
        }).build())
    }
}
