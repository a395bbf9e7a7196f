/*
 * Loads one ad from four platforms and reports the outcome through a single callback, with an
 * optional blocking loading dialog and an optional fallback ("reserve") ad. loadAd looks up an id
 * for each platform through AdConfig and passes the first non-empty one to that platform's loader.
 * Each loader fills an AdLoadInfo and turns AdLoadHelper listener events, or the dismissal of a
 * native ad dialog, into the AdNextInfo states ERROR, CLOSE, LOADED or NOAD. loadAdWithReserve
 * runs loadAd for the main ad while it preloads a reserve ad on a second helper. Two flags shared
 * by both callbacks decide when the reserve is shown and when CLOSE is reported. All loads on one
 * instance share the single loading dialog field, and every helper created stays in the list until
 * destroy.
 */
package app.ad.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import app.ads.core.AdConfig
import app.ads.core.AdLoadInfo
import app.ad.core.listener.AdLoadListener
import com.mibenia.adcore.AdLoadHelper
import com.mibenia.adcore.R
import com.mibenia.adcore.bean.AdNextInfo

/**
 * Each instance owns the loading dialog and every AdLoadHelper it creates. Call destroy when done,
 * because nothing else releases or removes the helpers.
 */
class SmartAdLoadHelper {
    //广告加载提示框
    private var loadingDialog: Dialog? = null


    //加载广告的工具
    private val adLoadHelperList = ArrayList<AdLoadHelper>()

    //隐藏广告加载提示框
    private fun dismissLoadingDialog() {
        // Any exception from dismiss is swallowed, so every callback path can call this, including
        // when no dialog was shown or the dialog was already closed. The field keeps its old
        // dialog, so later calls just dismiss that same dialog again.
        try {
            if (null != loadingDialog) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {

        }
    }

    //显示广告加载提示框
    private fun showLoadingDialog(context: Context) {
        // Closing the previous dialog first keeps at most one loading dialog open per instance.
        // Because the field is shared, a second load on the same instance replaces the first
        // load's dialog, and whichever callback fires next dismisses it.
        dismissLoadingDialog()
        // Style, layout and message text come from the adcore resources. The text is set only if
        // the layout contains tv_content.
        loadingDialog = Dialog(context, R.style.AdCore_CommonDialogStyle)
        loadingDialog?.setContentView(R.layout.adcore_dialog_ad_show_hint)
        loadingDialog?.findViewById<TextView>(R.id.tv_content)
            ?.setText(context.getString(R.string.adcore_hint_ad_show))
        // Back press and outside touches cannot close the dialog, so it goes away only through
        // dismissLoadingDialog. Every loader that showed it calls that on failure, close or show.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    /**
     * 加载广告
     * @param context
     * @param facebookCode 代码位
     * @param googleCode 代码位
     * @param ttCode 代码位
     * @param isCode 代码位
     * @param needLoadingDialog 是否需要显示加载框
     * @param loadingTime 加载超时时间
     * @param nativeStyle 原生广告是否需要全屏，0全屏，1底部弹窗
     * @param adContainer 广告容器
     * @param onNext 回调
     * @param isLoadedShowImmediately 加载完成后是否立即显示广告
     */
    fun loadAd(
        context: Context, facebookCode: String, googleCode: String,
        ttCode: String, isCode: String, needLoadingDialog: Boolean,
        loadingTime: Long, nativeStyle: Int, adContainer: ViewGroup?,
        onNext: ((AdNextInfo) -> Unit)? = null,
        isLoadedShowImmediately: Boolean = true
    ) {
        // A new helper is created for each call and kept in the list so destroy can release it.
        // The list only grows until destroy.
        val adLoadHelper = AdLoadHelper(context)
        adLoadHelperList.add(adLoadHelper)
        // Ids are looked up for all four codes up front. The first non-empty one, in the fixed
        // order Facebook, Google, TT, IS, picks the platform and the others are ignored. Example:
        // an empty Facebook id with non-empty Google and TT ids loads only Google.
        val facebookId = AdConfig.getAdId(AdConfig.AdPlatform.FACEBOOK, facebookCode)
        val googleId = AdConfig.getAdId(AdConfig.AdPlatform.GOOGLE, googleCode)
        val ttId = AdConfig.getAdId(AdConfig.AdPlatform.TT, ttCode)
        val isId = AdConfig.getAdId(AdConfig.AdPlatform.IS, isCode)
        // Only the Facebook loader receives nativeStyle; the other platforms never see it.
        if (!TextUtils.isEmpty(facebookId)) {
            //facebook广告
            loadFacebookAd(
                adLoadHelper,
                facebookCode,
                facebookId,
                adContainer,
                loadingTime,
                nativeStyle,
                context,
                needLoadingDialog,
                onNext,
                isLoadedShowImmediately
            )
        } else if (!TextUtils.isEmpty(googleId)) {
            //google广告
            loadGoogleAd(
                adLoadHelper,
                needLoadingDialog,
                context,
                googleCode,
                googleId,
                adContainer,
                loadingTime,
                onNext,
                isLoadedShowImmediately
            )

        } else if ((!TextUtils.isEmpty(ttId))) {
            //TT广告
            loadTtAd(
                adLoadHelper,
                needLoadingDialog,
                context,
                ttCode,
                ttId,
                adContainer,
                loadingTime,
                onNext,
                isLoadedShowImmediately
            )
        } else if (!TextUtils.isEmpty(isId)) {
            //IS广告
            loadIsAd(
                adLoadHelper,
                needLoadingDialog,
                context,
                isCode,
                isId,
                adContainer,
                loadingTime,
                onNext,
                isLoadedShowImmediately
            )
        } else {
            // If no platform has an id, nothing is loaded and no dialog is shown. The callback
            // gets NOAD with null load info at once, inside this call.
            onNext?.invoke(AdNextInfo(null, AdNextInfo.NextState.NOAD))
        }
    }

    /***
     * 带有保底广告策略的加载
     * @param reserveAdCompany 保底广告
     */
    fun loadAdWithReserve(
        context: Context, facebookCode: String, googleCode: String,
        ttCode: String, isCode: String, needLoadingDialog: Boolean,
        loadingTime: Long, nativeStyle: Int, adContainer: ViewGroup?,
        reserveAdCompany: AdConfig.AdPlatform, onNext: ((AdNextInfo) -> Unit)? = null
    ) {
        // This helper carries only the reserve ad. The main ad runs on the separate helper that
        // the inner loadAd call creates, so one call adds two helpers to the list.
        val adLoadHelper = AdLoadHelper(context)
        adLoadHelperList.add(adLoadHelper)
        // Both flags are captured by the main and reserve callbacks, so the flow ends correctly
        // whichever side finishes first. isReserveAdCanShow turns true only when the main ad
        // reports ERROR, and isReserveAdLoadEnd turns true on any reserve callback. Example: the
        // reserve reports LOADED first and nothing is shown; then the main ad fails, showAd runs
        // on the loaded reserve, and the caller gets CLOSE when the reserve reports CLOSE. If the
        // main ad fails first, the reserve's later LOADED calls showAd instead.
        var isReserveAdCanShow = false
        var isReserveAdLoadEnd = false
        val facebookId = AdConfig.getAdId(AdConfig.AdPlatform.FACEBOOK, facebookCode)
        val googleId = AdConfig.getAdId(AdConfig.AdPlatform.GOOGLE, googleCode)
        val ttId = AdConfig.getAdId(AdConfig.AdPlatform.TT, ttCode)
        val isId = AdConfig.getAdId(AdConfig.AdPlatform.IS, isCode)
        // The inner loader may show the dialog again. That is harmless because showLoadingDialog
        // dismisses the current one first, and a Facebook native main ad dismisses it right away.
        if (needLoadingDialog) {
            showLoadingDialog(context)
        }
        //首先加载正常广告
        loadAd(
            context, facebookCode, googleCode, ttCode, isCode,
            needLoadingDialog, loadingTime, nativeStyle, adContainer,
            {
                // The main ad always runs with isLoadedShowImmediately true, so it never reports
                // LOADED. Any state other than ERROR ends the flow with CLOSE and the reserve is
                // not shown; this includes NOAD when no platform has an id, or when nativeStyle is
                // unsupported.
                when (it.getOnNextState()) {
                    AdNextInfo.NextState.ERROR -> {
                        isReserveAdCanShow = true
                        //尝试显示保底广告，未能显示且保底广告已加载结束时结束流程
                        if (!adLoadHelper.showAd(adContainer) && isReserveAdLoadEnd) {
                            //通知调用者广告显示完成
                            dismissLoadingDialog()
                            // Reached when the reserve has already finished and showAd reports
                            // false, for example after the reserve load failed. If the reserve is
                            // still loading, reserveOnNext ends the flow instead.
                            onNext?.invoke(AdNextInfo(null, AdNextInfo.NextState.CLOSE))
                        }
                    }
                    else -> {
                        // Covers a main ad that closed or had nothing to load. The caller gets
                        // CLOSE with null load info, not the main ad's own AdNextInfo.
                        dismissLoadingDialog()
                        onNext?.invoke(AdNextInfo(null, AdNextInfo.NextState.CLOSE))
                    }
                }

            }, true
        )

        //开始预加载保底广告
        val reserveOnNext: ((AdNextInfo) -> Unit) = {
            isReserveAdLoadEnd = true
            if (isReserveAdCanShow) {
                // Every reserve callback sets the load-end flag, but the reserve acts only after
                // the main ad has failed. Before that, a reserve LOADED or ERROR is only recorded,
                // and after a main CLOSE the reserve is ignored. Once the main ad has failed, a
                // reserve ERROR ends the flow with CLOSE, the same as a reserve CLOSE.
                dismissLoadingDialog()
            }
            if (isReserveAdCanShow && it.getOnNextState() == AdNextInfo.NextState.LOADED) {
                //这个时候广告加载完成，并且是可以显示的，显示出来
                adLoadHelper.showAd(adContainer)
            }
            if (isReserveAdCanShow && (it.getOnNextState() == AdNextInfo.NextState.CLOSE ||
                        it.getOnNextState() == AdNextInfo.NextState.ERROR)
            ) {
                //通知调用者广告显示完成
                onNext?.invoke(AdNextInfo(null, AdNextInfo.NextState.CLOSE))
            }
        }
        // The reserve uses the id already looked up for its platform, with no dialog of its own.
        // It uses isLoadedShowImmediately false, so the AdLoadHelper path reports LOADED instead
        // of showing. An empty id for that platform is passed on unchanged.
        when (reserveAdCompany) {
            AdConfig.AdPlatform.FACEBOOK -> {
                // If this code's load type is Facebook native, the reserve does not wait. The
                // native branch of loadFacebookAd opens its dialog at once and reports only ERROR
                // or CLOSE when that dialog is dismissed, never LOADED.
                loadFacebookAd(
                    adLoadHelper,
                    facebookCode,
                    facebookId,
                    adContainer,
                    loadingTime,
                    nativeStyle,
                    context,
                    false,
                    reserveOnNext,
                    false
                )
            }
            AdConfig.AdPlatform.GOOGLE -> {
                loadGoogleAd(
                    adLoadHelper,
                    false,
                    context,
                    googleCode,
                    googleId,
                    adContainer,
                    loadingTime,
                    reserveOnNext,
                    false
                )
            }
            AdConfig.AdPlatform.TT -> {
                loadTtAd(
                    adLoadHelper,
                    false,
                    context,
                    ttCode,
                    ttId,
                    adContainer,
                    loadingTime,
                    reserveOnNext,
                    false
                )
            }
            AdConfig.AdPlatform.IS -> {
                loadIsAd(
                    adLoadHelper,
                    false,
                    context,
                    isCode,
                    isId,
                    adContainer,
                    loadingTime,
                    reserveOnNext,
                    false
                )
            }
        }
    }

    /**
     * 加载显示脸书广告
     */
    private fun loadFacebookAd(
        adLoadHelper: AdLoadHelper,
        facebookCode: String,
        facebookId: String,
        adContainer: ViewGroup?,
        loadingTime: Long,
        nativeStyle: Int,
        context: Context,
        needLoadingDialog: Boolean,
        onNext: ((AdNextInfo) -> Unit)?,
        isLoadedShowImmediately: Boolean = true
    ) {
        //facebook广告
        val fbLoadType = AdConfig.getLoadType(AdConfig.AdPlatform.FACEBOOK, facebookCode)
        // One AdLoadInfo holds everything the helper and the native ad classes read. The same
        // object is attached to every AdNextInfo this call reports.
        val fbAdLoadInfo = AdLoadInfo()
        //id不可或缺
        fbAdLoadInfo.setId(facebookId)
        //加载类型同样不可或缺
        fbAdLoadInfo.setLoadType(fbLoadType)
        //代码位同样不可或缺
        fbAdLoadInfo.setCode(facebookCode)
        //立即显示广告
        fbAdLoadInfo.setShowImmediately(isLoadedShowImmediately)
        //广告容器
        fbAdLoadInfo.setAdContainer(adContainer)
        //平台
        fbAdLoadInfo.setPlatform(AdConfig.AdPlatform.FACEBOOK)
        //加载超时时间
        fbAdLoadInfo.setLoadTimeout(loadingTime)
        // Native Facebook ads skip adLoadHelper and are shown through SplashAd or StyleAd dialogs.
        // Every other Facebook load type goes through adLoadHelper.loadAd like the other
        // platforms.
        if (fbLoadType == AdLoadHelper.AdLoadType.FACEBOOK_NATIVE) {
            //原生广告
            dismissLoadingDialog()
            // On this path the loading dialog is closed and never shown. needLoadingDialog reaches
            // SplashAd or StyleAd only in inverted form, as their third argument.
            fbAdLoadInfo.setNativeStyle(nativeStyle)
            // Only 0 (full screen) and 1 (bottom) are handled. Any other value shows nothing and
            // reports NOAD at once.
            when (nativeStyle) {
                0 -> {
                    //全屏原生广告
                    val splashAd = SplashAd()
                    //注意这里，显示层弹框是否需要先加载完成，然后再显示弹框
                    val nativeDialog =
                        splashAd.showSplash(context, fbAdLoadInfo, !needLoadingDialog)
                    // The outcome is known only when the native dialog closes. If SplashAd set
                    // onAdLoadError, the result is ERROR, otherwise CLOSE, so loadAdWithReserve
                    // treats a native failure the same as a listener failure.
                    nativeDialog.setOnDismissListener {
                        //广告显示完成
                        if (splashAd.onAdLoadError) {
                            //因为广告失败导致的广告显示已经完成
                            onNext?.invoke(
                                AdNextInfo(
                                    fbAdLoadInfo,
                                    AdNextInfo.NextState.ERROR
                                )
                            )
                        } else {
                            onNext?.invoke(
                                AdNextInfo(
                                    fbAdLoadInfo,
                                    AdNextInfo.NextState.CLOSE
                                )
                            )
                        }
                    }
                }
                1 -> {
                    //底部弹窗原生广告
                    val styleAd = StyleAd()
                    //注意这里，显示层弹框是否需要先加载完成，然后再显示弹框
                    val nativeDialog =
                        styleAd.showStyle(context, fbAdLoadInfo, !needLoadingDialog)
                    // Uses the same dismissal mapping as the full-screen case, reading
                    // onAdLoadError from StyleAd instead.
                    nativeDialog.setOnDismissListener {
                        //广告显示完成
                        if (styleAd.onAdLoadError) {
                            //因为广告失败导致的广告显示已经完成
                            onNext?.invoke(
                                AdNextInfo(
                                    fbAdLoadInfo,
                                    AdNextInfo.NextState.ERROR
                                )
                            )
                        } else {
                            onNext?.invoke(
                                AdNextInfo(
                                    fbAdLoadInfo,
                                    AdNextInfo.NextState.CLOSE
                                )
                            )
                        }
                    }
                }
                else -> onNext?.invoke(AdNextInfo(fbAdLoadInfo, AdNextInfo.NextState.NOAD))
            }

        } else {
            //这个时候需要先加载，加载完成才会显示出来
            //显示加载框
            if (needLoadingDialog) {
                // Each listener below dismisses the dialog only if this call asked for it. A
                // reserve load passes false, so the dialog shown by loadAdWithReserve is left for
                // reserveOnNext to close.
                showLoadingDialog(context)
            }
            // Maps AdLoadHelper events to AdNextInfo. A failure reports ERROR and a close reports
            // CLOSE, each after the dialog is dismissed; a show only dismisses the dialog and
            // reports nothing.
            adLoadHelper.loadAd(fbAdLoadInfo, object : AdLoadListener {
                override fun onAdFailed() {
                    if (needLoadingDialog) {
                        dismissLoadingDialog()
                    }
                    //广告失败
                    onNext?.invoke(
                        AdNextInfo(
                            fbAdLoadInfo,
                            AdNextInfo.NextState.ERROR
                        )
                    )
                }

                override fun onAdClose() {
                    if (needLoadingDialog) {
                        dismissLoadingDialog()
                    }
                    //广告关闭了
                    onNext?.invoke(
                        AdNextInfo(
                            fbAdLoadInfo,
                            AdNextInfo.NextState.CLOSE
                        )
                    )
                }

                // LOADED is reported only when display was deferred, as loadAdWithReserve does for
                // its reserve. With immediate display, the caller next hears CLOSE or ERROR.
                override fun onAdLoaded() {
                    if (!isLoadedShowImmediately) {
                        //加载完成了，再告诉一下调用者
                        onNext?.invoke(
                            AdNextInfo(
                                fbAdLoadInfo,
                                AdNextInfo.NextState.LOADED
                            )
                        )
                    }
                }

                // The dialog goes away once the ad appears, but the caller is told nothing until
                // onAdClose or onAdFailed.
                override fun onAdShow() {
                    if (needLoadingDialog) {
                        dismissLoadingDialog()
                    }
                }
            })
        }
    }

    /**
     * 加载google广告
     */
    private fun loadGoogleAd(
        adLoadHelper: AdLoadHelper, needLoadingDialog: Boolean,
        context: Context, googleCode: String, googleId: String,
        adContainer: ViewGroup?, loadingTime: Long,
        onNext: ((AdNextInfo) -> Unit)?,
        isLoadedShowImmediately: Boolean = true
    ) {
        //google广告
        if (needLoadingDialog) {
            // The Google, TT and IS loaders show the dialog before building the load info, unlike
            // the non-native Facebook path. They then use the same listener mapping, and none of
            // them reads nativeStyle.
            showLoadingDialog(context)
        }
        // The load type for this code is read from AdConfig and passed on unchanged; no Google
        // load type gets its own branch.
        val googleLoadType = AdConfig.getLoadType(AdConfig.AdPlatform.GOOGLE, googleCode)
        val googleAdLoadInfo = AdLoadInfo()
        //id不可或缺
        googleAdLoadInfo.setId(googleId)
        //加载类型同样不可或缺
        googleAdLoadInfo.setLoadType(googleLoadType)
        //代码位同样不可或缺
        googleAdLoadInfo.setCode(googleCode)
        //立即显示广告
        googleAdLoadInfo.setShowImmediately(isLoadedShowImmediately)
        //广告容器
        googleAdLoadInfo.setAdContainer(adContainer)
        //平台
        googleAdLoadInfo.setPlatform(AdConfig.AdPlatform.GOOGLE)
        //加载超时时间
        googleAdLoadInfo.setLoadTimeout(loadingTime)
        // On failure or close, the dialog is dismissed (when this call showed it) before the
        // callback runs. A callback that goes on to show another ad therefore starts with the
        // loading dialog already gone.
        adLoadHelper.loadAd(googleAdLoadInfo, object : AdLoadListener {
            override fun onAdFailed() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
                //广告失败
                onNext?.invoke(
                    AdNextInfo(
                        googleAdLoadInfo,
                        AdNextInfo.NextState.ERROR
                    )
                )
            }

            override fun onAdClose() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
                //广告关闭了
                onNext?.invoke(
                    AdNextInfo(
                        googleAdLoadInfo,
                        AdNextInfo.NextState.CLOSE
                    )
                )
            }

            // As in the other loaders, LOADED is reported only when display was deferred.
            override fun onAdLoaded() {
                if (!isLoadedShowImmediately) {
                    //加载完成了，再告诉一下调用者
                    onNext?.invoke(
                        AdNextInfo(
                            googleAdLoadInfo,
                            AdNextInfo.NextState.LOADED
                        )
                    )
                }
            }

            override fun onAdShow() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
            }
        })

    }


    /**
     * 加载ttAd
     */
    private fun loadTtAd(
        adLoadHelper: AdLoadHelper, needLoadingDialog: Boolean,
        context: Context, ttCode: String, ttId: String,
        adContainer: ViewGroup?, loadingTime: Long,
        onNext: ((AdNextInfo) -> Unit)?,
        isLoadedShowImmediately: Boolean = true
    ) {
        // Same flow as loadGoogleAd with the TT id and code: dialog, then load info, then the
        // shared listener mapping.
        if (needLoadingDialog) {
            showLoadingDialog(context)
        }
        val ttLoadType = AdConfig.getLoadType(AdConfig.AdPlatform.TT, ttCode)
        val ttAdLoadInfo = AdLoadInfo()
        //id不可或缺
        ttAdLoadInfo.setId(ttId)
        //加载类型同样不可或缺
        ttAdLoadInfo.setLoadType(ttLoadType)
        //代码位同样不可或缺
        ttAdLoadInfo.setCode(ttCode)
        //立即显示广告
        ttAdLoadInfo.setShowImmediately(isLoadedShowImmediately)
        //广告容器
        ttAdLoadInfo.setAdContainer(adContainer)
        //平台
        ttAdLoadInfo.setPlatform(AdConfig.AdPlatform.TT)
        //加载超时时间
        ttAdLoadInfo.setLoadTimeout(loadingTime)
        adLoadHelper.loadAd(ttAdLoadInfo, object : AdLoadListener {
            override fun onAdFailed() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
                //广告失败
                onNext?.invoke(
                    AdNextInfo(
                        ttAdLoadInfo,
                        AdNextInfo.NextState.ERROR
                    )
                )
            }

            override fun onAdClose() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
                //广告关闭了
                onNext?.invoke(
                    AdNextInfo(
                        ttAdLoadInfo,
                        AdNextInfo.NextState.CLOSE
                    )
                )
            }

            override fun onAdLoaded() {
                if (!isLoadedShowImmediately) {
                    //加载完成了，再告诉一下调用者
                    onNext?.invoke(
                        AdNextInfo(
                            ttAdLoadInfo,
                            AdNextInfo.NextState.LOADED
                        )
                    )
                }
            }

            override fun onAdShow() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
            }
        })
    }


    /**
     * 加载IS广告
     */
    private fun loadIsAd(
        adLoadHelper: AdLoadHelper, needLoadingDialog: Boolean,
        context: Context, isCode: String, isId: String,
        adContainer: ViewGroup?, loadingTime: Long,
        onNext: ((AdNextInfo) -> Unit)?,
        isLoadedShowImmediately: Boolean = true
    ) {
        // Same flow as loadGoogleAd with the IS id and code: dialog, then load info, then the
        // shared listener mapping.
        if (needLoadingDialog) {
            showLoadingDialog(context)
        }
        val isLoadType = AdConfig.getLoadType(AdConfig.AdPlatform.IS, isCode)
        val isAdLoadInfo = AdLoadInfo()
        //id不可或缺
        isAdLoadInfo.setId(isId)
        //加载类型同样不可或缺
        isAdLoadInfo.setLoadType(isLoadType)
        //代码位同样不可或缺
        isAdLoadInfo.setCode(isCode)
        //立即显示广告
        isAdLoadInfo.setShowImmediately(isLoadedShowImmediately)
        //广告容器
        isAdLoadInfo.setAdContainer(adContainer)
        //平台
        isAdLoadInfo.setPlatform(AdConfig.AdPlatform.IS)
        //加载超时时间
        isAdLoadInfo.setLoadTimeout(loadingTime)
        adLoadHelper.loadAd(isAdLoadInfo, object : AdLoadListener {
            override fun onAdFailed() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
                //广告失败
                onNext?.invoke(
                    AdNextInfo(
                        isAdLoadInfo,
                        AdNextInfo.NextState.ERROR
                    )
                )
            }

            override fun onAdClose() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
                //广告关闭了
                onNext?.invoke(
                    AdNextInfo(
                        isAdLoadInfo,
                        AdNextInfo.NextState.CLOSE
                    )
                )
            }

            override fun onAdLoaded() {
                if (!isLoadedShowImmediately) {
                    //加载完成了，再告诉一下调用者
                    onNext?.invoke(
                        AdNextInfo(
                            isAdLoadInfo,
                            AdNextInfo.NextState.LOADED
                        )
                    )
                }
            }

            override fun onAdShow() {
                if (needLoadingDialog) {
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * 销毁释放
     */
    fun destroy() {
        // Destroys every helper that loadAd and loadAdWithReserve created on this instance,
        // including those whose ads have already finished.
        adLoadHelperList.forEach {
            it.destroy()
        }
        // Clearing the list lets the instance be reused, with later loads starting a new list. The
        // loading dialog field is not touched here.
        adLoadHelperList.clear()
    }
}
