package ad.core.rewarded

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import ad.core.sdk.AdLoadInfo
import ad.core.sdk.activity.ActivityHolder
import ad.core.sdk.listener.IAdListener
import app.ads.load.BaseAdLoader
import ad.core.sdk.report.AdReporter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Full-screen loader: the SDK hands back an ad object asynchronously, which is shown over the
 * current activity.
 */
class GoogleInterstitialAd(
	context: Context,
	adLoadInfo: AdLoadInfo,
	listener: IAdListener,
) : BaseAdLoader(context, adLoadInfo, listener) {

	private var interstitialAd: InterstitialAd? = null

	override fun onAdClick() {
		super.onAdClick()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("ad_google_interstitial_click",
			Bundle().apply {
				putTrackingInfo(this)
			})
		AdReporter.report()
	}

	override fun onAdShow() {
		super.onAdShow()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("ad_google_interstitial_show", Bundle().apply {
			putTrackingInfo(this)
		})
	}

	override fun onAdClose() {
		super.onAdClose()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
	}

	override fun onAdLoaded() {
		super.onAdLoaded()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent(
			"ad_google_interstitial_loaded",
			Bundle().apply { putTrackingInfo(this) })
	}

	override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
		super.onAdFailed(errorCode, errorMessage)
		logI()
		val message = "onAdLoadError = ${errorCode}__$errorMessage"
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent(
			"ad_google_interstitial_failed",
			Bundle().apply {
				putTrackingInfo(this)
				putString("error_code", "$errorCode")
				putString("error_msg", "$errorMessage")
			})
	}

	override fun showAd(adContainer: ViewGroup?): Boolean {
		if (isDestroy) return false
		// A current activity must exist when this runs. With no loaded ad, nothing is shown, yet
		// true is still returned.
		interstitialAd?.show(ActivityHolder.currentActivity()!!)
		return true
	}

	override fun requestAd() {
		// The boolean from onAdStartLoad is a gate. A false result refuses the request and reports
		// failure code -1 without calling the SDK. With no listener, the load goes ahead.
		if (mListener != null && !mListener!!.onAdStartLoad()) {
			mListener?.onAdFailed(-1, "startLoadAd but is limit")
			return
		}
		InterstitialAd.load(mContext, adLoadInfo.mKey ?: "",
			AdRequest.Builder().build(),
			object : InterstitialAdLoadCallback() {
				override fun onAdFailedToLoad(newError: LoadAdError) {
					super.onAdFailedToLoad(newError)
					mListener?.onAdFailed(newError.code, newError.message)
				}

				override fun onAdLoaded(ad: InterstitialAd) {
					super.onAdLoaded(ad)
					// The ad is stored before onAdLoaded and auto-show below, so showAd can find
					// it.
					interstitialAd = ad
					// This callback routes show, dismiss and show failures to the listener. A
					// failure to show therefore reaches onAdFailed, the same path as a load
					// failure.
					ad.fullScreenContentCallback =
						object : FullScreenContentCallback() {

							override fun onAdFailedToShowFullScreenContent(error: AdError) {
								super.onAdFailedToShowFullScreenContent(error)
								mListener?.onAdFailed(error.code, error.message)
							}

							override fun onAdDismissedFullScreenContent() {
								super.onAdDismissedFullScreenContent()
								mListener?.onAdClose()
							}

							override fun onAdShowedFullScreenContent() {
								super.onAdShowedFullScreenContent()
								mListener?.onAdShow()
							}
						}
					// Listeners see loaded before any auto-show triggers onAdShow.
					mListener?.onAdLoaded()
					if (adLoadInfo.autoShow()) {
						showAd(adLoadInfo.mAdContainer)
					}
				}

			})
	}

	override fun load(): Boolean {
		super.load()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("is_ad_can_show", Bundle().apply {
			putTrackingInfo(this)
		})
		return true
	}

	override fun destroy() {
		super.destroy()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
	}

	/**
	 * Only the listener is notified, and the SDK load keeps running.
	 */
	override fun onLoadTimeout() {
		mListener?.onAdTimeout()
	}

	companion object Factory {
		fun create(
			context: Context,
			adLoadInfo: AdLoadInfo,
			listener: IAdListener,
		): GoogleInterstitialAd {
			return GoogleInterstitialAd(context, adLoadInfo, listener)
		}
	}

}
