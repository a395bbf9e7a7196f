package com.mibenia.adcore

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import ad.core.rewarded.GoogleBannerAd
import ad.core.rewarded.GoogleInterstitialAd
import ad.core.rewarded.RewardedAdProvider
import ads.banner.BannerAdLoader
import ads.facebook.FacebookBannerAd
import ads.facebook.FacebookInterstitialAd
import ads.facebook.FacebookNativeAd
import app.ad.core.listener.AdLoadListener
import app.ads.core.AdConfig
import app.ads.core.AdLoadInfo
import app.ads.core.listener.AdListener2
import app.ads.core.report.AdReporter
import app.ads.ironsource.IronSourceBannerAd
import app.ads.ironsource.IronSourceInterstitialAd
import app.ads.load.BaseAdLoader

/**
 * Loads ads by their load type and keeps the loaders until destroy().
 */
class AdLoadHelper(private val context: Context) {

    /**
     * The names must equal the "loadType" strings in ad_config.json, since AdConfig.getLoadType
     * matches them by name.
     */
    enum class AdLoadType {
        GOOGLE_BANNER, GOOGLE_INTERSTITIAL, GOOGLE_REWARDED,
        FACEBOOK_BANNER, FACEBOOK_INTERSTITIAL, FACEBOOK_NATIVE,
        TT_BANNER, IS_BANNER, IS_INTERSTITIAL
    }

    // One load: its loader and what it has reported so far.
    private class Entry(val info: AdLoadInfo) {
        /**
         * Set right after createLoader; entries without a loader are never added.
         */
        var loader: BaseAdLoader? = null
        var loaded = false
        var shown = false
    }

    /**
     * Entries stay until destroy(), failed and shown ones included; showAd skips those.
     */
    private val entries = ArrayList<Entry>()

    // Loads start on a later main-looper turn, so a caller always gets the object the ad flow
    // returns (a dialog, say) before any callback, even a refusal or an unknown load type.
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Loads (and, if info.isShowImmediately, shows) the ad of info.loadType; the listener hears
     * of it after the loader's own callbacks have run. No known load type: onAdFailed.
     */
    fun loadAd(info: AdLoadInfo, listener: AdLoadListener) {
        val entry = Entry(info)
        val callback = object : AdListener2 {
            override fun load(): Boolean = true

            // The daily click limit of the ad settings.
            override fun canLoadAd(): Boolean = AdReporter.todayClickCount() < AdConfig.clickLimit

            override fun onAdLoaded() {
                // Marked before the listener runs, so a showAd call from onAdLoaded finds this
                // entry.
                entry.loaded = true
                // The loader's own bookkeeping runs first, then the caller's listener, in every
                // forwarded callback.
                entry.loader?.onAdLoaded()
                listener.onAdLoaded()
            }

            override fun onAdShow() {
                entry.shown = true
                entry.loader?.onAdShow()
                listener.onAdShow()
            }

            override fun onAdClose() {
                entry.loader?.onAdClose()
                listener.onAdClose()
            }

            override fun onAdClick() {
                // Clicks go only to the loader; the listener does not hear of them.
                entry.loader?.onAdClick()
            }

            override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
                entry.loader?.onAdFailed(errorCode, errorMessage)
                listener.onAdFailed()
            }

            override fun destroy() {}
        }
        val loader = createLoader(info, callback)
        if (loader == null) {
            // Posted rather than called, so the failure arrives after loadAd returns, as loads do.
            handler.post { listener.onAdFailed() }
            return
        }
        entry.loader = loader
        entries.add(entry)
        handler.post {
            // A loader destroyed before this turn runs never sends a request.
            if (!loader.isAdDestroyed()) {
                // load() runs before requestAd() for every loader.
                loader.load()
                loader.requestAd()
            }
        }
    }

    /**
     * Shows the first loaded ad that is not shown yet, in container (or its own container);
     * false when there is none or its loader could not show it.
     */
    fun showAd(container: ViewGroup?): Boolean {
        val entry = entries.firstOrNull {
            // Takes entries in load order. The loader must have reported loaded, must not be shown
            // yet, and must not be destroyed.
            it.loaded && !it.shown && it.loader?.isAdDestroyed() == false
        } ?: return false
        // A passed container wins; otherwise the info's container is used, which may be null.
        val shown = entry.loader?.showAd(container ?: entry.info.adContainer) == true
        if (shown) entry.shown = true
        return shown
    }

    fun destroy() {
        // Drops pending loads and failure posts, so nothing starts or reports after destroy.
        handler.removeCallbacksAndMessages(null)
        entries.forEach { it.loader?.destroy() }
        // Once cleared, the helper can load again.
        entries.clear()
    }

    private fun createLoader(info: AdLoadInfo, listener: AdListener2): BaseAdLoader? =
        when (info.loadType) {
            AdLoadType.GOOGLE_BANNER -> GoogleBannerAd(context, info, listener)
            AdLoadType.GOOGLE_INTERSTITIAL -> GoogleInterstitialAd(context, info, listener)
            AdLoadType.GOOGLE_REWARDED -> RewardedAdProvider(context, info, listener)
            AdLoadType.FACEBOOK_BANNER -> FacebookBannerAd(context, info, listener)
            AdLoadType.FACEBOOK_INTERSTITIAL -> FacebookInterstitialAd(context, info, listener)
            AdLoadType.FACEBOOK_NATIVE -> FacebookNativeAd(context, info, listener)
            AdLoadType.TT_BANNER -> BannerAdLoader(context, info, listener)
            AdLoadType.IS_BANNER -> IronSourceBannerAd(context, info, listener)
            AdLoadType.IS_INTERSTITIAL -> IronSourceInterstitialAd(context, info, listener)
            else -> null
        }
}
