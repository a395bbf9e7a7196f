/*
 * Loads and shows IronSource demand-only interstitials, using adLoadInfo.id as the instance id.
 * requestAd checks the listener's load limit, registers a listener through a static IronSource
 * call, and then loads with the current activity. When IronSource reports the ad ready, the
 * listener hears onAdLoaded, and showAd runs at once if isShowImmediately is set. showAd refuses
 * once the loader is destroyed or while the instance is not ready. The lifecycle overrides add
 * logging and Firebase events keyed to interstitials.
 */
package app.ads.ironsource

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.ads.core.AdLoadInfo
import app.ads.activity.ActivityHolder
import app.ads.core.listener.AdListener2
import app.ads.load.BaseAdLoader
import app.ads.core.report.AdReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener

class IronSourceInterstitialAd(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2) :
    BaseAdLoader(context, adLoadInfo, listener) {

    /**
     * Named factory that only forwards to the constructor.
     */
    companion object InterstitialFactory {
        fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2): IronSourceInterstitialAd {
            return IronSourceInterstitialAd(context, adLoadInfo, listener)
        }
    }

    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        super.onAdFailed(errorCode, errorMessage)
        logE { "onAdLoadError = $errorCode" + "__" + errorMessage }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_interstitial_failed", Bundle().apply {
            addTrackingInfo(this)
            // A null code or message is written as the text "null".
            putString("error_code", "$errorCode")
            putString("error_msg", "$errorMessage")
        })
    }

    override fun onAdClick() {
        super.onAdClick()
        logI { "onAdClick" }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_interstitial_click", Bundle().apply {
            addTrackingInfo(this)
        })

        // Clicks are also counted through AdReporter.
        AdReporter.recordAdClick()
    }

    /**
     * Only logs; there is no view or IronSource object held here to release.
     */
    override fun destroy() {
        super.destroy()
        logI { "destroy" }
        logAdInfo(null, adLoadInfo)
    }

    /**
     * Always returns true and starts no request itself; requestAd does that.
     */
    override fun load(): Boolean {
        super.load()
        logI { "load" }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("is_ad_can_show", Bundle().apply {
            addTrackingInfo(this)
        })

        return true
    }

    /**
     * Only notifies the listener; nothing is held locally to clean up.
     */
    override fun onLoadTimeout() {
        listener?.onAdTimeout()
    }

    override fun onAdClose() {
        super.onAdClose()
        logI { "onAdClose" }
        logAdInfo(null, adLoadInfo)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        logI { "onAdLoaded" }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_interstitial_loaded", Bundle().apply {
            addTrackingInfo(this)
        })
    }

    override fun onAdShow() {
        super.onAdShow()
        logI { "onAdShow" }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_interstitial_show", Bundle().apply {
            addTrackingInfo(this)
        })
    }

    override fun showAd(adContainer: ViewGroup?): Boolean {
        // Once the loader is destroyed, showAd returns false even if IronSource still holds a
        // ready ad.
        if (this.isAdDestroyed()) {
            return false
        }

        // Shows only when IronSource reports the placement ready; otherwise returns false and no show
        // event is reported.
        if (IronSource.isISDemandOnlyInterstitialReady(adLoadInfo.id)) {
            IronSource.showISDemandOnlyInterstitial(adLoadInfo.id)
            // Show is reported right after the show call, while onInterstitialAdOpened stays
            // empty.
            listener?.onAdShow()
            return true
        } else {
            return false
        }
    }

    override fun requestAd() {
        // Only an explicit false from the listener blocks the load, and it is reported as failure
        // -1.
        if (listener?.canLoadAd() == false) {
            listener?.onAdFailed(-1, "startLoadAd but is limit")
            return
        }

        // The listener is registered before IronSource starts the load, so the load callback is not
        // missed.
        IronSource.setISDemandOnlyInterstitialListener(object : ISDemandOnlyInterstitialListener {
            override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError?) {
                // The error may be null, so a null code and message can reach the listener.
                listener?.onAdFailed(error?.errorCode, error?.errorMessage)
            }

            override fun onInterstitialAdOpened(instanceId: String) {}

            override fun onInterstitialAdReady(instanceId: String) {
                listener?.onAdLoaded()
                if (adLoadInfo.isShowImmediately) {
                    // The container is passed along, but showAd does not use it.
                    showAd(adLoadInfo.adContainer)
                }
            }

            override fun onInterstitialAdClosed(instanceId: String) {
                listener?.onAdClose()
            }

            override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError?) {
                // Show failures use the same onAdFailed path as load failures.
                listener?.onAdFailed(error?.errorCode, error?.errorMessage)
            }

            override fun onInterstitialAdClicked(instanceId: String) {
                listener?.onAdClick()
            }

        })

        // With no current activity, no load is started and none of the callbacks above will fire.
        ActivityHolder.currentActivity()?.apply {
            IronSource.loadISDemandOnlyInterstitial(this, adLoadInfo.id)
        }
    }
}
