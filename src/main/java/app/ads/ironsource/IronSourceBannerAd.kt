/*
 * Wraps an IronSource banner in the BaseAdLoader lifecycle. requestAd creates a banner layout for
 * the current activity and adds it, hidden, to the ad container. It registers a BannerListener
 * that maps SDK callbacks to the AdListener2 and then starts the load under adLoadInfo.id. The
 * lifecycle overrides call super first, then log and send a Firebase event with tracking info.
 * bannerLayout is shared by requestAd, destroy and onLoadTimeout, and the last two detach and
 * destroy it.
 */
package app.ads.ironsource

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.core.AdLoadInfo
import app.ads.activity.ActivityHolder
import app.ads.core.listener.AdListener2
import app.ads.load.BaseAdLoader
import app.ads.core.report.AdReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerAd(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2) :
    BaseAdLoader(context, adLoadInfo, listener) {

    /**
     * Set by requestAd and null before it runs, or when createBanner returned nothing.
     */
    private var bannerLayout: IronSourceBannerLayout? = null

    /**
     * Named factory that only forwards to the constructor.
     */
    companion object BannerFactory {
        fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2): IronSourceBannerAd {
            return IronSourceBannerAd(context, adLoadInfo, listener)
        }
    }

    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        super.onAdFailed(errorCode, errorMessage)
        logE { "onAdLoadError = $errorCode" + "__" + errorMessage }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_banner_failed", Bundle().apply {
            addTrackingInfo(this)
            // String templates turn a null code or message into the text "null" rather than
            // leaving the key out.
            putString("error_code", "$errorCode")
            putString("error_msg", "$errorMessage")
        })
    }

    override fun onAdClick() {
        super.onAdClick()
        logI { "onAdClick" }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_banner_click", Bundle().apply {
            addTrackingInfo(this)
        })

        // A click is also counted by AdReporter, in addition to the Firebase event.
        AdReporter.recordAdClick()
    }

    override fun destroy() {
        super.destroy()
        logI { "destroy" }
        logAdInfo(null, adLoadInfo)
        // The view is detached from the container before IronSource destroys the banner.
        adLoadInfo.adContainer?.removeView(bannerLayout)
        IronSource.destroyBanner(bannerLayout)
    }

    /**
     * This override only logs and reports, and always returns true; the banner request itself is
     * made in requestAd.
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
     * Clears the container and destroys the banner layout before the listener hears of the
     * timeout, so a late banner does not stay attached.
     */
    override fun onLoadTimeout() {
        adLoadInfo.adContainer?.removeAllViews()
        IronSource.destroyBanner(bannerLayout)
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

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_banner_loaded", Bundle().apply {
            addTrackingInfo(this)
        })
    }

    override fun onAdShow() {
        super.onAdShow()
        logI { "onAdShow" }
        logAdInfo(null, adLoadInfo)

        FirebaseAnalytics.getInstance(context).logEvent("ad_iron_source_banner_show", Bundle().apply {
            addTrackingInfo(this)
        })
    }

    override fun requestAd() {
        // Comparing with false means a null listener does not block the load; only an explicit
        // false reports failure with code -1 and stops.
        if (listener?.canLoadAd() == false) {
            listener?.onAdFailed(-1, "startLoadAd but is limit")
            return
        }

        // Always the fixed standard banner size; the layout below stretches the view to fill the
        // container.
        val bannerSize = ISBannerSize.BANNER
        // With no current activity createBanner may give null, and then the let block is skipped: no view
        // is added and no load is started.
        bannerLayout = IronSource.createBanner(ActivityHolder.currentActivity(), bannerSize)
        bannerLayout?.let {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Index 0 places the banner beneath any children the container already holds.
            adLoadInfo.adContainer?.addView(it, 0, layoutParams)
            // Kept hidden until the banner reports that it has been loaded
            adLoadInfo.adContainer?.setVisibility(View.GONE)
            it.setBannerListener(object : BannerListener {

                // Passes on the error code and message from IronSourceError unchanged.
                override fun onBannerAdLoadFailed(error: IronSourceError) {
                    listener?.onAdFailed(error.errorCode, error.errorMessage)
                }

                // The container is made visible before the listener hears of the load, and show is
                // reported at the same moment, because a loaded banner is already on screen.
                override fun onBannerAdLoaded() {
                    adLoadInfo.adContainer?.setVisibility(View.VISIBLE)
                    listener?.onAdLoaded()
                    listener?.onAdShow()
                }

                // Not forwarded to the listener.
                override fun onBannerAdScreenPresented() {
                }

                override fun onBannerAdClicked() {
                    listener?.onAdClick()
                }

                override fun onBannerAdScreenDismissed() {
                    listener?.onAdClose()
                }

                // Not forwarded to the listener.
                override fun onBannerAdLeftApplication() {
                }
            })

            // adLoadInfo.id is passed as the placement for this load.
            IronSource.loadBanner(it, adLoadInfo.id)
        }
    }

    /**
     * Ignores the container and always returns true; display happens in onBannerAdLoaded.
     */
    override fun showAd(adContainer: ViewGroup?): Boolean {
        return true
    }
}
