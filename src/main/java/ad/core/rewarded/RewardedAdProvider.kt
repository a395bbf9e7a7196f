/*
 * Loads a Google Mobile Ads rewarded ad through BaseAdLoader and shows it full screen over the
 * current activity. requestAd asks the listener whether loading is allowed, then loads. On success
 * it keeps the ad, attaches RewardedFullScreenCallback so show, dismiss and show failures reach
 * the listener, and may show the ad at once. Most lifecycle overrides call the base version first,
 * then log ad info; five of them also log a Firebase Analytics event with the tracking info.
 */
package ad.core.rewarded

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.ads.core.AdLoadInfo
import app.ads.activity.ActivityHolder
import app.ads.core.listener.AdListener2
import app.ads.load.BaseAdLoader
import app.ads.core.report.AdReporter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * @Description: Rewarded Ad
 */
class RewardedAdProvider(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2) : BaseAdLoader(context, adLoadInfo, listener) {
    /**
     * Set only when a load succeeds; showAd refuses to show while it is null.
     */
    private var rewardedAd : RewardedAd? = null

    /**
     * Returns true whatever the base load returns.
     */
    override fun load(): Boolean {
        super.load()
        logAdInfo(rewardedAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent(
            "is_ad_can_show", Bundle().apply { addTrackingInfo(this) })
        return true
    }

    /**
     * Passes the timeout straight to the listener, without calling the base version or logging ad
     * info.
     */
    override fun onLoadTimeout() {
        listener?.onAdTimeout()
    }

    override fun destroy() {
        super.destroy()
        logAdInfo(rewardedAd, adLoadInfo)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        logAdInfo(rewardedAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent(
            "ad_google_rewarded_loaded", Bundle().apply { addTrackingInfo(this) })
    }

    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        super.onAdFailed(errorCode, errorMessage)
        "onAdLoadError = ${errorCode}__$errorMessage"
        logAdInfo(rewardedAd, adLoadInfo)
        // The code and message are concatenated onto a string, so a null value is stored as the
        // text null.
        FirebaseAnalytics.getInstance(context).logEvent(
            "ad_google_rewarded_faild", Bundle().apply {
                addTrackingInfo(this)
                putString("error_code", "" + errorCode)
                putString("error_msg", "" + errorMessage)
            })
    }

    override fun onAdShow() {
        super.onAdShow()
        logAdInfo(rewardedAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent(
            "ad_google_rewarded_show", Bundle().apply { addTrackingInfo(this) })
    }

    override fun onAdClose() {
        super.onAdClose()
        logAdInfo(rewardedAd, adLoadInfo)
    }

    override fun onAdClick() {
        super.onAdClick()
        logAdInfo(rewardedAd, adLoadInfo)
        FirebaseAnalytics.getInstance(context).logEvent(
            "ad_google_rewarded_click", Bundle().apply { addTrackingInfo(this) })
        AdReporter.recordAdClick()
    }

    /**
     * Returns false without showing when the loader is destroyed or no ad has loaded yet;
     * adContainer is ignored because the ad is shown full screen over ActivityHolder's current
     * activity.
     */
    override fun showAd(adContainer: ViewGroup?): Boolean {
        if(isAdDestroyed()) {
            return false
        }
        if (rewardedAd == null) {
            return false
        }
        rewardedAd?.show(ActivityHolder.currentActivity()!!) { rewardItem ->
            onUserEarnedReward(
                rewardItem
            )
        }
        return true
    }

    override fun requestAd() {
        // When the listener reports that loading is limited, the failure is sent with code -1 and
        // no request is made; with no listener the load always goes ahead.
        if (listener != null && !listener!!.canLoadAd()) {
            listener?.onAdFailed(-1, "startLoadAd but is limit")
            return
        }
        RewardedAd.load(
            context, adLoadInfo.id ?: "", AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)
                    rewardedAd = ad
                    // Attached before the listener is notified, so a show started from that
                    // notification or from isShowImmediately already reports its events.
                    ad.fullScreenContentCallback = RewardedFullScreenCallback(this@RewardedAdProvider)
                    listener?.onAdLoaded()
                    if (adLoadInfo.isShowImmediately) {
                        showAd(adLoadInfo.adContainer)
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // Reports the load failure directly to the listener with the SDK's error code
                    // and message.
                    listener?.onAdFailed(loadAdError.code, loadAdError.message)
                }
            })
    }

    companion object {
        fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2): RewardedAdProvider {
            return RewardedAdProvider(context, adLoadInfo, listener)
        }

        private fun onUserEarnedReward(rewardItem: RewardItem) {
        }
    }
}
