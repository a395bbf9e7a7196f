/*
 * Loads one banner express ad through the TT ad SDK, renders it into a caller-supplied container
 * and logs each lifecycle step to Firebase Analytics. requestAd first asks the listener whether a
 * load is allowed, then requests a single ad. The first returned ad is kept in ttNativeAd and
 * reported through onAdLoaded. showAd depends on that stored ad: it attaches an interaction
 * listener and calls render, and only a successful render puts the view on screen and reports
 * onAdShow. Each overridden lifecycle callback calls the base implementation first.
 */
package ads.banner

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.load.BaseAdLoader
import app.ads.core.AdLoadInfo
import app.ads.core.report.AdReporter
import app.ads.core.listener.AdListener2

class BannerAdLoader(
    context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2
) : BaseAdLoader(context, adLoadInfo, listener) {

    /**
     * Holds the most recently loaded ad. It is null until onNativeExpressAdLoad stores one, is
     * read by showAd, and is released by destroy and by the next successful load.
     */
    private var ttNativeAd: TTNativeExpressAd? = null

    companion object {
        /**
         * Turns an exception from the constructor into a failure callback with code -1 and a null
         * return, so callers must handle a missing loader.
         */
        fun create(context: Context, adLoadInfo: AdLoadInfo, listener:
        AdListener2): BannerAdLoader? {
            return try {
                BannerAdLoader(context, adLoadInfo, listener)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onAdFailed(-1, "ad loader initialization failure. maybe no sdk or no " +
                        "resource")
                null
            }
        }
    }


    override fun onAdFailed(code: Int?, msg: String?) {
        super.onAdFailed(code, msg)
        logAdInfo(ttNativeAd, adLoadInfo)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        addTrackingInfo(bundle)
        // code.toString() on a null Int yields the text "null", so both parameters always end up
        // as strings in the bundle.
        bundle.putString("error_code", code.toString() + "")
        bundle.putString("error_msg", msg.toString() + "")
        firebaseAnalytics.logEvent("ad_tt_banner_failed", bundle)
    }

    override fun onAdClick() {
        super.onAdClick()
        logAdInfo(ttNativeAd, adLoadInfo)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        addTrackingInfo(bundle)
        firebaseAnalytics.logEvent("ad_tt_banner_click", bundle)
        AdReporter.recordAdClick()
    }

    override fun destroy() {
        super.destroy()
        logAdInfo(ttNativeAd, adLoadInfo)
        // The safe call makes destroy harmless before any ad has loaded.
        ttNativeAd?.destroy()
    }

    override fun load(): Boolean {
        super.load()
        logAdInfo(ttNativeAd, adLoadInfo)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        addTrackingInfo(bundle)
        firebaseAnalytics.logEvent("is_ad_can_show", bundle)



        return true
    }

    override fun onLoadTimeout() {
        // A timeout reaches the listener as a close rather than a failure, and this override does
        // not call the base implementation.
        listener?.onAdClose()
    }

    override fun onAdClose() {
        super.onAdClose()
        logAdInfo(ttNativeAd, adLoadInfo)

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        logAdInfo(ttNativeAd, adLoadInfo)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        addTrackingInfo(bundle)
        firebaseAnalytics.logEvent("ad_tt_banner_loaded", bundle)
    }

    override fun onAdShow() {
        super.onAdShow()
        logAdInfo(ttNativeAd, adLoadInfo)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        addTrackingInfo(bundle)
        firebaseAnalytics.logEvent("ad_tt_banner_show", bundle)
    }

    /**
     * Returns false when the loader was destroyed or no ad has loaded yet.
     */
    override fun showAd(adContainer: ViewGroup?): Boolean {
        if (isAdDestroyed()) {
            return false
        }
        ttNativeAd ?: return false

        // The banner view is added only in onRenderSuccess, so the container stays untouched until
        // rendering finishes. A render failure is passed on with the SDK's error code and message.
        ttNativeAd?.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener?.onAdClick()
            }

            override fun onAdShow(view: View?, type: Int) {

            }

            override fun onRenderFail(view: View?, str: String?, errorCode: Int) {
                listener?.onAdFailed(errorCode, str)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                if (view != null) {
                    // Clearing the container first means a repeated showAd leaves exactly one
                    // banner in it.
                    adContainer?.removeAllViews()
                    adContainer?.addView(view)
                    listener?.onAdShow()

                }
            }
        })
        ttNativeAd?.render()
        return true
    }

    override fun requestAd() {

        if (listener != null) {
            // A refused load ends the request with code -1 before the SDK is contacted. With a
            // null listener the check is skipped and the request always proceeds.
            if (!listener!!.canLoadAd()) {
                listener?.onAdFailed(-1, "startLoadAd but is limit")
                return
            }
        }
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)

        // Asks for exactly one ad at an express size of 1080 by 50. Only index 0 of the result is
        // ever used.
        adNativeLoader.loadBannerExpressAd(
            AdSlot.Builder()
                .setCodeId(adLoadInfo.id)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080F, 50F)
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    listener?.onAdFailed(code, message)
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // An empty or null result is reported as a failure.
                    if (ads.isNullOrEmpty()) {
                        listener?.onAdFailed(-1, "no ad returned")
                        return
                    }
                    // The earlier ad is released before the new one replaces it.
                    ttNativeAd?.destroy()
                    ttNativeAd = ads[0]
                    listener?.onAdLoaded()

                    // show right away when the load info asks for it
                    if (adLoadInfo.isShowImmediately) {
                        // This runs after onAdLoaded, so the listener hears of the load before any
                        // show callback, and showAd's return value is ignored.
                        showAd(adLoadInfo.adContainer)
                    }

                }
            })
    }
}
