package ad.core.rewarded

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import ad.core.sdk.AdLoadInfo
import ad.core.sdk.listener.IAdListener
import app.ads.load.BaseAdLoader
import ad.core.sdk.report.AdReporter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Banner loader: each request builds a new AdView, and showAd places it into the given container.
 */
class GoogleBannerAd(
	context: Context,
	adLoadInfo: AdLoadInfo,
	listener: IAdListener,
) : BaseAdLoader(context, adLoadInfo, listener) {

	private var bannerView: AdView? = null

	override fun onAdClick() {
		super.onAdClick()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("ad_google_banner_show", Bundle().apply {
			putTrackingInfo(this)
		})
		AdReporter.report()
	}

	override fun onAdShow() {
		super.onAdShow()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("ad_google_banner_show", Bundle().apply {
			putTrackingInfo(this)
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
		FirebaseAnalytics.getInstance(mContext).logEvent(
			"ad_google_banner_loaded",
			Bundle().apply { putTrackingInfo(this) })
	}

	override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
		super.onAdFailed(errorCode, errorMessage)
		logI()
		val message = "onAdLoadError = ${errorCode}__$errorMessage"
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("ad_google_banner_failed", Bundle().apply {
			putTrackingInfo(this)
			putString("error_code", "$errorCode")
			putString("error_msg", "$errorMessage")
		})
	}

	override fun showAd(adContainer: ViewGroup?): Boolean {
		if (isDestroy) return false
		// Before requestAd has run there is no view, so nothing is shown and false is returned.
		bannerView ?: return false
		// Clearing the container first leaves this banner as its only child.
		adContainer?.removeAllViews()
		adContainer?.addView(bannerView)
		// The AdListener set in requestAd forwards no show event, so onAdShow is raised here on
		// placement.
		mListener?.onAdShow()
		return true
	}

	override fun requestAd() {
		mListener?.onAdStartLoad()
		bannerView = AdView(mContext)
		// A null key becomes an empty unit id, and the load is still attempted.
		bannerView?.adUnitId = adLoadInfo.mKey ?: ""
		bannerView?.adSize = AdSize.BANNER // 固定 320*50
		bannerView?.adListener = object : AdListener() {

			override fun onAdFailedToLoad(newError: LoadAdError) {
				super.onAdFailedToLoad(newError)
				mListener?.onAdFailed(newError.code, newError.message)
			}

			override fun onAdLoaded() {
				super.onAdLoaded()
				mListener?.onAdLoaded()
				// Auto-show uses the container stored on the load info, because no caller supplies
				// one inside this callback.
				if (adLoadInfo.autoShow()) {
					showAd(adLoadInfo.mAdContainer)
				}
			}

			override fun onAdClicked() {
				super.onAdClicked()
				mListener?.onAdClick()
			}

			override fun onAdClosed() {
				super.onAdClosed()
				mListener?.onAdClose()
			}
		}
		bannerView?.loadAd(AdRequest.Builder().build())
	}

	override fun load(): Boolean {
		super.load()
		logI()
		logAdInfo(bannerView, adLoadInfo)
		FirebaseAnalytics.getInstance(mContext).logEvent("is_ad_can_show", Bundle().apply {
			putTrackingInfo(this)
		})
		return true
	}

	override fun destroy() {
		super.destroy()
		logI()
		logAdInfo(bannerView, adLoadInfo)
	}

	/**
	 * Only the listener is told, and the pending load is not cancelled here.
	 */
	override fun onLoadTimeout() {
		mListener?.onAdTimeout()
	}

	companion object Factory {
		fun create(context: Context, adLoadInfo: AdLoadInfo, listener: IAdListener): GoogleBannerAd {
			return GoogleBannerAd(context, adLoadInfo, listener)
		}
	}

}
