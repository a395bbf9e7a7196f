/*
 * Wraps a Google Mobile Ads banner view behind the BaseAdLoader contract. requestAd builds a fresh
 * AdView whose SDK listener forwards load, failure, click and close events to the AdListener2.
 * showAd then places that view into a container, and runs on its own after loading when
 * adLoadInfo.isShowImmediately is set. The on* overrides log each event, and all but close also
 * send a Firebase Analytics event with tracking info. bannerView is the only state: it is replaced
 * on each request and released in destroy.
 */
package ad.core.rewarded

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.ads.core.AdLoadInfo
import app.ads.core.listener.AdListener2
import app.ads.load.BaseAdLoader
import app.ads.core.report.AdReporter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleBannerAd(
	context: Context,
	adLoadInfo: AdLoadInfo,
	listener: AdListener2,
) : BaseAdLoader(context, adLoadInfo, listener) {

	/**
	 * Stays null until requestAd runs, so showAd returns false before any request.
	 */
	private var bannerView: AdView? = null

	override fun onAdClick() {
		super.onAdClick()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent("ad_google_banner_click", Bundle().apply {
			addTrackingInfo(this)
		})
		AdReporter.recordAdClick()
	}

	override fun onAdShow() {
		super.onAdShow()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent("ad_google_banner_show", Bundle().apply {
			addTrackingInfo(this)
		})
	}

	override fun onAdClose() {
		super.onAdClose()
		logI()
		logAdInfo(bannerView, adLoadInfo)
	}

	override fun onAdLoaded() {
		super.onAdLoaded()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent(
			"ad_google_banner_loaded",
			Bundle().apply { addTrackingInfo(this) })
	}

	override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
		super.onAdFailed(errorCode, errorMessage)
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(context).logEvent("ad_google_banner_failed", Bundle().apply {
			addTrackingInfo(this)
			putString("error_code", "$errorCode")
			putString("error_msg", "$errorMessage")
		})
	}

	override fun showAd(adContainer: ViewGroup?): Boolean {
		if (isAdDestroyed()) return false
		bannerView ?: return false
		// Clearing the container first leaves the banner as its only child.
		adContainer?.removeAllViews()
		adContainer?.addView(bannerView)
		listener?.onAdShow()
		return true
	}

	override fun requestAd() {
		// When canLoadAd returns false, the request stops here with code -1 and no new AdView is
		// built, so any earlier bannerView stays attached.
		if (listener != null && !listener!!.canLoadAd()) {
			listener?.onAdFailed(-1, "startLoadAd but is limit")
			return
		}
		// The earlier view is released before a new one replaces it.
		bannerView?.destroy()
		bannerView = AdView(context)
		// A null id becomes an empty ad unit id rather than a null.
		bannerView?.adUnitId = adLoadInfo.id ?: ""
		bannerView?.adSize = AdSize.BANNER // 固定 320*50
		bannerView?.adListener = object : AdListener() {

			override fun onAdFailedToLoad(newError: LoadAdError) {
				super.onAdFailedToLoad(newError)
				listener?.onAdFailed(newError.code, newError.message)
			}

			override fun onAdLoaded() {
				super.onAdLoaded()
				listener?.onAdLoaded()
				// Auto-show uses the container carried in adLoadInfo and still passes the
				// destroyed check in showAd.
				if (adLoadInfo.isShowImmediately) {
					showAd(adLoadInfo.adContainer)
				}
			}

			override fun onAdClicked() {
				super.onAdClicked()
				listener?.onAdClick()
			}

			override fun onAdClosed() {
				super.onAdClosed()
				listener?.onAdClose()
			}
		}
		// Loading is asynchronous, and results come back only through the adListener set above.
		bannerView?.loadAd(AdRequest.Builder().build())
	}

	override fun load(): Boolean {
		super.load()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		// The same event name is used by the interstitial loader. The method returns true whether
		// or not an ad is held.
		FirebaseAnalytics.getInstance(context).logEvent("is_ad_can_show", Bundle().apply {
			addTrackingInfo(this)
		})
		return true
	}

	override fun destroy() {
		super.destroy()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		bannerView?.destroy()
	}

	/**
	 * A timeout is only reported; the pending AdView load is not cancelled here.
	 */
	override fun onLoadTimeout() {
		listener?.onAdTimeout()
	}

	companion object Factory {
		fun create(context: Context, adLoadInfo: AdLoadInfo, listener: AdListener2): GoogleBannerAd {
			return GoogleBannerAd(context, adLoadInfo, listener)
		}
	}

}
