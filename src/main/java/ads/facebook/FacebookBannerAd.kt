/*
 * Wraps a Facebook Audience Network banner in the shared BaseAdLoader lifecycle. requestAd builds
 * and loads an AdView whose SDK callbacks are passed on to the listener. showAd puts the loaded
 * view into a container, either on demand or straight after loading when adLoadInfo asks for
 * immediate display. The onAd* overrides each call the base implementation, then log the current
 * view with adLoadInfo, and most of them send a Firebase Analytics event filled by
 * addTrackingInfo. The single bannerView field links all of these steps and stays null until the
 * first requestAd.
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
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics

class FacebookBannerAd(
    context: Context,
    adLoadInfo: AdLoadInfo,
    listener: AdListener2
) : BaseAdLoader(context, adLoadInfo, listener) {

    /**
     * Holds the current banner. destroy and onLoadTimeout destroy it but leave the reference set,
     * so a later showAd relies on the SDK's invalidation flag to refuse it.
     */
    private var bannerView: AdView? = null


    /**
     * Both values pass through string templates, so a null code or message is sent as the text
     * "null", and the limit failure from requestAd arrives as "-1".
     */
    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        super.onAdFailed(errorCode, errorMessage)

        logAdInfo(bannerView, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
                putString("error_code", "$errorCode")
                putString("error_msg", "$errorMessage")
            }
            logEvent("ad_facebook_banner_failed", bundle)
        }
    }

    override fun onAdClick() {
        super.onAdClick()

        logAdInfo(bannerView, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("ad_facebook_banner_click", bundle)
        }

        // Clicks are the only event also counted through AdReporter.
        AdReporter.recordAdClick()
    }

    override fun destroy() {
        super.destroy()
        logAdInfo(bannerView, adLoadInfo)
        bannerView?.destroy()
    }

    /**
     * Always returns true, whatever the base load does; its only added work is the
     * "is_ad_can_show" event.
     */
    override fun load(): Boolean {
        super.load()

        logAdInfo(bannerView, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("is_ad_can_show", bundle)
        }

        return true
    }

    /**
     * Destroys the SDK view and reports destruction to the listener, without calling the base
     * implementation.
     */
    override fun onLoadTimeout() {
        bannerView?.destroy()
        listener?.onAdDestroy()
    }

    override fun onAdClose() {
        super.onAdClose()
        logAdInfo(bannerView, adLoadInfo)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        logAdInfo(bannerView, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("ad_facebook_banner_loaded", bundle)
        }
    }

    override fun onAdShow() {
        super.onAdShow()

        logAdInfo(bannerView, adLoadInfo)

        FirebaseAnalytics.getInstance(context).run {
            val bundle = Bundle().apply {
                addTrackingInfo(this)
            }
            logEvent("ad_facebook_banner_show", bundle)
        }
    }

    /**
     * Returns false when the loader is destroyed, no view has been built yet, or the SDK has
     * invalidated the view. A null container still gets onAdShow and a true result, with nothing
     * attached.
     */
    override fun showAd(adContainer: ViewGroup?): Boolean {
        if (isAdDestroyed()) return false
        val ad = bannerView ?: return false
        if (ad.isAdInvalidated) return false
        // Clearing the container first leaves this banner as its only child.
        adContainer?.removeAllViews()
        adContainer?.addView(bannerView)
        listener?.onAdShow()

        return true
    }

    /**
     * With a null listener the limit check is skipped and loading always goes ahead. The return
     * inside run leaves requestAd itself, so no AdView is built.
     */
    override fun requestAd() {
        listener?.run {
            if (!canLoadAd()) {
                onAdFailed(-1, "startLoadAd but is limit")
                return
            }
        }

        // Each request builds a new 50dp-high AdView and replaces any earlier one, which is
        // destroyed first.
        bannerView?.destroy()
        bannerView = AdView(context, adLoadInfo.id, AdSize.BANNER_HEIGHT_50)
        bannerView?.loadAd(
            bannerView?.buildLoadAdConfig()?.withAdListener(object : AdListener {
                override fun onError(ad: Ad?, adError: AdError?) {
                    listener?.onAdFailed(adError?.errorCode, adError?.errorMessage)
                }

                // Impressions are not passed on, because showAd reports the show itself.
                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onAdClicked(ad: Ad?) {
                    listener?.onAdClick()
                }

                override fun onAdLoaded(ad: Ad?) {
                    listener?.onAdLoaded()
                    // Auto-show uses the container stored in adLoadInfo and ignores showAd's
                    // result.
                    if (adLoadInfo.isShowImmediately) showAd(adLoadInfo.adContainer)
                }

            })?.build()
        )
    }

    companion object {
        fun from(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2): FacebookBannerAd {
            return FacebookBannerAd(context, adLoadInfo, listener)
        }
    }
}
