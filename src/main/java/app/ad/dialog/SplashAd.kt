/*
 * Shows an ad inside a non-cancelable dialog and ties the dialog's lifetime to the ad load and a
 * countdown. showSplash must run first, because it creates the lateinit dialog and adLoadHelper
 * that every other method uses. It builds either a full-screen layout with a loading indicator or
 * a transparent one with a loading card. It then gives the dialog's container to the ad loader.
 * When the ad shows, the content is revealed and the timer starts. Ticks relabel the close button
 * and unlock skipping, and a finished timer, a load failure or an ad close all dismiss the dialog
 * and release the loader.
 */
package app.ad.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ads.core.AdConfig
import app.ads.core.AdLoadInfo
import app.ad.core.listener.AdLoadListener
import app.ads.core.timer.AdCountDownTimer
import com.google.firebase.analytics.FirebaseAnalytics
import com.mibenia.adcore.AdLoadHelper
import com.mibenia.adcore.R
import kotlin.math.ceil

class SplashAd {
    private lateinit var dialog: Dialog
    private lateinit var adLoadHelper: AdLoadHelper
    /**
     * Constructed with 10000 and 100, and started only from onAdShow, so no countdown runs while
     * the ad is still loading.
     */
    private val adsCountDownTimer = AdCountDownTimer(10000, 100)
    /**
     * Set to true only by onAdFailed, so after the dialog is gone a caller can tell a failed load
     * from a normal close.
     */
    var onAdLoadError = false

    /**
     * Hides both loading views, shows the close button, the ad container and a white content area,
     * then reapplies full-screen sizing, because the non-splash path never set it.
     */
    private fun showAdContent() {
        dialog.findViewById<View>(R.id.ll_loading).visibility = View.GONE
        dialog.findViewById<View>(R.id.cv_load_ad).visibility = View.GONE
        dialog.findViewById<View>(R.id.tv_close).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.fl_ad_container).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.rl_content).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.rl_content).setBackgroundColor(Color.WHITE)
        setFullScreen()
    }

    /**
     * Before the countdown unlocks skipping, taps on the close button are ignored.
     */
    private fun onSkipClicked(canSkip: Boolean, view: View) {
        if (canSkip) dismissDialog()
    }

    private fun releaseAdLoader() {
        adsCountDownTimer.cancel()
        adLoadHelper.destroy()
    }

    private fun dismissDialog() {
        // Any exception from dismiss is swallowed, so the loader is still released below.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
        releaseAdLoader()
    }

    private fun setFullScreen() {
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val attrs = dialog.window?.attributes
        attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = attrs
    }

    /**
     *立即显示开屏广告，但开屏广告可能没有渲染到视图，注意更新
     */
    @SuppressLint("SetTextI18n")
    fun showSplash(context: Context, adLoadInfo: AdLoadInfo, isSplash: Boolean = false): Dialog {
        dialog = Dialog(context, R.style.AdCore_SplashDialogStyle)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.adcore_splash_layout_1)
        val attrs = dialog.window?.attributes
        attrs?.gravity = Gravity.CENTER
        dialog.window?.attributes = attrs
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.show()

        // The container is stored on adLoadInfo before that object is handed to loadAd below.
        adLoadInfo.setAdContainer(dialog.findViewById(R.id.splash_container))
        //如果是开屏广告
        if (isSplash) {
            setFullScreen()
            dialog.findViewById<View>(R.id.rl_content).visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.splash_holder).visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.cv_load_ad).visibility = View.GONE
            dialog.findViewById<View>(R.id.ll_loading).visibility = View.VISIBLE
            val ins: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val b = Bundle()
            b.putString("ad_id", adLoadInfo.getAdId())
            // Concatenating with an empty string turns the ad code into text, whatever its type.
            b.putString("adCode", "" + adLoadInfo.getAdCode())
            b.putString("ad_user_id", AdConfig.adUserId)
            ins.logEvent("is_background_ad_can_load", b)
        }
        else {
            dialog.findViewById<View>(R.id.rl_content).visibility = View.GONE
            dialog.findViewById<View>(R.id.splash_holder).visibility = View.GONE
            dialog.findViewById<View>(R.id.cv_load_ad).visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.ll_loading).visibility = View.GONE
            dialog.findViewById<View>(R.id.rl_content).setBackgroundColor(Color.TRANSPARENT)
        }

        //检查时间
        var canSkip = false
        adsCountDownTimer.setCountDownTimerListener { onTick, onFinish ->
            if (onFinish) {
                adsCountDownTimer.cancel()
                dismissDialog()
            } else if (onTick > 5000L) {
                // Only the part of onTick above 5000 is counted, rounded up to whole seconds. For
                // example, 7300 gives 2.3, which is shown as (3).
                val t = ceil((onTick - 5000) / 1000f).toInt()
                dialog.findViewById<TextView>(R.id.tv_close)
                    .setText(context.getString(R.string.adcore_splash_ad_countdown) + "(" + t + ")")
            } else {
                // Once onTick is 5000 or less, the label changes and skipping is allowed for the
                // rest of the countdown.
                canSkip = true
                dialog.findViewById<TextView>(R.id.tv_close)
                    .setText(context.getString(R.string.adcore_into_home))
            }
        }

        dialog.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            onSkipClicked(canSkip, it)
        }
        adLoadHelper = AdLoadHelper(context)

        adLoadHelper.loadAd(adLoadInfo, object : AdLoadListener {
            override fun onAdFailed() {
                onAdLoadError = true
                dismissDialog()
            }

            override fun onAdClose() {
                dismissDialog()
            }

            override fun onAdShow() {
                showAdContent()
                adsCountDownTimer.start()
            }

            override fun onAdLoaded() {
            }
        })
        return dialog
    }

}
