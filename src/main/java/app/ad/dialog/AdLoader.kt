/*
 * Loads one ad for a pair of placement codes and calls onNext when the ad flow ends. The FACEBOOK
 * id is tried first and the GOOGLE id is the fallback. loadWithStyle resolves both ids through
 * AdConfig and fills an AdLoadInfo. Native FACEBOOK ads go to SplashAd or StyleAd; every other
 * type goes to a fresh AdLoadHelper with a listener. An optional hint dialog covers the wait, and
 * release() destroys every helper that has been created.
 */
package app.ad.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.ads.core.AdConfig
import app.ads.core.AdConfig.AdPlatform.FACEBOOK
import app.ads.core.AdConfig.AdPlatform.GOOGLE
import app.ads.core.AdLoadInfo
import app.ad.core.listener.AdLoadListener
import com.mibenia.adcore.AdLoadHelper
import com.mibenia.adcore.AdLoadHelper.AdLoadType.FACEBOOK_NATIVE
import com.mibenia.adcore.R

@Deprecated("replace with SmartAdLoadHelper")
class AdLoader {
    /**
     * Holds the most recently created helper. release() only checks whether it has been set, to
     * tell whether any load has happened.
     */
    private lateinit var adLoadHelper: AdLoadHelper
    private val adLoadHelpers = ArrayList<AdLoadHelper>()

    /**
     * The dialog cannot be cancelled by back press or an outside touch, so only the listener
     * callbacks below, which call dismiss(), close it.
     */
    private fun showHintDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.AdCore_CommonDialogStyle)
        dialog.setContentView(R.layout.adcore_dialog_ad_show_hint)
        val content =
            dialog.findViewById<TextView>(R.id.tv_content)
        content.text = context.getString(R.string.adcore_hint_ad_show)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Exactly one branch runs: the FACEBOOK id if it is non-empty, otherwise the GOOGLE id,
     * otherwise onNext at once. For example, a null FACEBOOK id and a set GOOGLE id load the
     * GOOGLE ad.
     */
    fun loadWithStyle(
        context: Context,
        facebookCode: String,
        googleCode: String,
        needLoadingDialog: Boolean,
        nativeStyle: Int,
        onNext: (() -> Unit)? = null
    ) {
        var dialog: Dialog? = null
        // A new helper is created on every load and kept, so release() destroys them all.
        adLoadHelper = AdLoadHelper(context)
        adLoadHelpers.add(adLoadHelper)
        val facebookUnitId = AdConfig.getAdId(FACEBOOK, facebookCode)
        val googleUnitId = AdConfig.getAdId(GOOGLE, googleCode)
        // isNullOrEmpty treats null and empty alike, so an unset FACEBOOK id falls through to the
        // GOOGLE branch.
        if (!facebookUnitId.isNullOrEmpty()) {
            val type = AdConfig.getLoadType(FACEBOOK, facebookCode)
            val loadInfo = AdLoadInfo()
            loadInfo.id = facebookUnitId
            loadInfo.loadType = type
            loadInfo.code = facebookCode
            loadInfo.cacheable = true
            loadInfo.platform = FACEBOOK

            // No hint dialog from showHintDialog appears on this path. needLoadingDialog is passed
            // on negated to the native loader instead.
            if (type == FACEBOOK_NATIVE) {
                loadInfo.nativeStyle = nativeStyle
                // Native ads bring their own dialog; styles other than 0 and 1 show nothing and go
                // on at once.
                when (nativeStyle) {
                    0 -> {
                        val loader = SplashAd()
                        val dialog = loader.showSplash(context, loadInfo, !needLoadingDialog)
                        dialog.setOnDismissListener {
                            onNext?.invoke()
                        }
                    }
                    1 -> {
                        val loader = StyleAd()
                        val dialog = loader.showStyle(context, loadInfo, !needLoadingDialog)
                        dialog.setOnDismissListener {
                            onNext?.invoke()
                        }
                    }
                    else -> onNext?.invoke()
                }
            } else {
                // The hint is shown before loadAd so it is already visible while the request is in
                // flight.
                if (needLoadingDialog) {
                    dialog = showHintDialog(context)
                }

                adLoadHelper.loadAd(loadInfo, object : AdLoadListener {
                    override fun onAdLoaded() {}

                    // On show, only the hint is dismissed. onNext waits for onAdClose or
                    // onAdFailed, so the caller continues only after the ad is gone.
                    override fun onAdShow() {
                        dialog?.dismiss()
                    }

                    override fun onAdClose() {
                        dialog?.dismiss()
                        onNext?.invoke()
                    }

                    override fun onAdFailed() {
                        dialog?.dismiss()
                        onNext?.invoke()
                    }

                })
            }
        } else if (!googleUnitId.isNullOrEmpty()) {
            // Same listener contract as the FACEBOOK non-native path: dismiss on show, and dismiss
            // plus onNext on close or failure.
            if (needLoadingDialog) {
                dialog = showHintDialog(context)
            }

            val type = AdConfig.getLoadType(GOOGLE, googleCode)
            val loadInfo = AdLoadInfo()
            loadInfo.id = googleUnitId
            loadInfo.loadType = type
            loadInfo.code = googleCode
            loadInfo.cacheable = true
            loadInfo.platform = GOOGLE
            adLoadHelper.loadAd(loadInfo, object : AdLoadListener {
                override fun onAdLoaded() {}

                override fun onAdShow() {
                    dialog?.dismiss()
                }

                override fun onAdClose() {
                    dialog?.dismiss()
                    onNext?.invoke()
                }

                override fun onAdFailed() {
                    dialog?.dismiss()
                    onNext?.invoke()
                }

            })
        } else {
            onNext?.invoke()
        }
    }

    /**
     * Shorthand for nativeStyle 0, so a native FACEBOOK ad loaded this way goes through SplashAd.
     */
    fun loadAd(
        context: Context,
        facebookCode: String,
        googleCode: String,
        needLoadingDialog: Boolean, onNext: (() -> Unit)? = null
    ) = loadWithStyle(context, facebookCode, googleCode, needLoadingDialog, 0, onNext)

    /**
     * If no load has started, the lateinit field is unset and nothing is done. Clearing the list
     * means a second call destroys nothing again.
     */
    fun release() {
        if (this::adLoadHelper.isInitialized) {
            adLoadHelpers.forEach { it.destroy() }
            adLoadHelpers.clear()
        }
    }
}
