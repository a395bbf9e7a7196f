/*
 * Loads and shows a Google Mobile Ads interstitial through the BaseAdLoader contract. After the
 * canLoadAd gate, requestAd calls InterstitialAd.load. On success it stores the ad, attaches a
 * FullScreenContentCallback that forwards show, dismiss and show failures to the AdListener2, then
 * fires onAdLoaded. showAd presents the stored ad over the activity held by ActivityHolder, and it
 * runs at once after loading when isShowImmediately is set. The on* overrides log each event and,
 * apart from close, send Firebase Analytics events with tracking info.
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
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleInterstitialAd(
	context: Context,
	adLoadInfo: AdLoadInfo,
	listener: AdListener2,
) : BaseAdLoader(context, adLoadInfo, listener) {

	/**
	 * Stays null until a load succeeds, and each later successful load replaces it.
	 */
	private var interstitialAd: InterstitialAd? = null

	override fun onAdClick() {
		super.onAdClick()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent("ad_google_interstitial_click",
			Bundle().apply {
				addTrackingInfo(this)
			})
		AdReporter.recordAdClick()
	}

	override fun onAdShow() {
		super.onAdShow()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent("ad_google_interstitial_show", Bundle().apply {
			addTrackingInfo(this)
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
		FirebaseAnalytics.getInstance(context).logEvent(
			"ad_google_interstitial_loaded",
			Bundle().apply { addTrackingInfo(this) })
	}

	override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
		super.onAdFailed(errorCode, errorMessage)
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent(
			"ad_google_interstitial_failed",
			Bundle().apply {
				addTrackingInfo(this)
				putString("error_code", "$errorCode")
				putString("error_msg", "$errorMessage")
			})
	}

	override fun showAd(adContainer: ViewGroup?): Boolean {
		if (isAdDestroyed()) return false
		// The adContainer argument is unused because the SDK draws the interstitial full screen.
		// ActivityHolder must hold a current activity here, since the non-null assertion throws
		// otherwise.
		interstitialAd?.show(ActivityHolder.currentActivity()!!)
		return true
	}

	override fun requestAd() {
		// The boolean from canLoadAd is a gate. A false result refuses the request and reports
		// failure code -1 without calling the SDK. With no listener, the load goes ahead.
		if (listener != null && !listener!!.canLoadAd()) {
			listener?.onAdFailed(-1, "startLoadAd but is limit")
			return
		}
		InterstitialAd.load(context, adLoadInfo.id ?: "",
			AdRequest.Builder().build(),
			object : InterstitialAdLoadCallback() {
				override fun onAdFailedToLoad(newError: LoadAdError) {
					super.onAdFailedToLoad(newError)
					// Load failures reach the listener with the SDK's LoadAdError code and
					// message.
					listener?.onAdFailed(newError.code, newError.message)
				}

				override fun onAdLoaded(ad: InterstitialAd) {
					super.onAdLoaded(ad)
					interstitialAd = ad
					// The callback is attached before onAdLoaded and the optional immediate show.
					// This ensures the show and dismiss events from that first show() reach the
					// listener.
					ad.fullScreenContentCallback =
						object : FullScreenContentCallback() {

							override fun onAdFailedToShowFullScreenContent(error: AdError) {
								super.onAdFailedToShowFullScreenContent(error)
								// Show failures go through the same onAdFailed path as load
								// failures, so the listener cannot tell them apart by method.
								listener?.onAdFailed(error.code, error.message)
							}

							override fun onAdDismissedFullScreenContent() {
								super.onAdDismissedFullScreenContent()
								listener?.onAdClose()
							}

							override fun onAdShowedFullScreenContent() {
								super.onAdShowedFullScreenContent()
								listener?.onAdShow()
							}
						}
					listener?.onAdLoaded()
					// The container passed here is ignored by showAd for interstitials.
					if (adLoadInfo.isShowImmediately) {
						showAd(adLoadInfo.adContainer)
					}
				}

			})
	}

	override fun load(): Boolean {
		super.load()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent("is_ad_can_show", Bundle().apply {
			addTrackingInfo(this)
		})
		return true
	}

	/**
	 * Unlike the banner loader, this releases no SDK object and only logs after the base call.
	 */
	override fun destroy() {
		super.destroy()
		logI()
		logAdInfo(interstitialAd, adLoadInfo)
	}

	/**
	 * Only reports the timeout. A load callback arriving later still stores the ad and notifies
	 * the listener.
	 */
	override fun onLoadTimeout() {
		listener?.onAdTimeout()
	}

	companion object Factory {
		fun create(
			context: Context,
			adLoadInfo: AdLoadInfo,
			listener: AdListener2,
		): GoogleInterstitialAd {
			return GoogleInterstitialAd(context, adLoadInfo, listener)
		}
	}

}
