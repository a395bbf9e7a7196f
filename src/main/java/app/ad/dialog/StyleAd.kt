package app.ad.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ad.core.listener.AdLoadListener
import app.ads.core.AdLoadInfo
import com.mibenia.adcore.AdLoadHelper
import com.mibenia.adcore.R

/**
 * Native ad in a dialog at the bottom of the screen, with a close text.
 */
class StyleAd {
    /**
     * Both fields are assigned only in showStyle.
     */
    private lateinit var dialog: Dialog
    private lateinit var adLoadHelper: AdLoadHelper
    /**
     * Public so the caller's dismiss listener can read it. It stays false unless the load fails.
     */
    var onAdLoadError = false

    private fun dismissDialog() {
        // Exceptions from dismiss are swallowed so that the helper is still destroyed.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
        // Calling this before showStyle throws, because both lateinit fields are still unset.
        adLoadHelper.destroy()
    }

    /**
     * Shows the dialog at once and loads the ad into it. isSplash shows the loading hint while
     * the ad loads; otherwise only the bar with the close text shows until the ad does.
     */
    fun showStyle(context: Context, adLoadInfo: AdLoadInfo, isSplash: Boolean = false): Dialog {
        dialog = Dialog(context, R.style.AdCore_CommonDialogStyle)
        dialog.setCanceledOnTouchOutside(false)
        // Closes only through the close text or the ad callbacks.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.adcore_dialog_style_ad)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.show()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog.findViewById<View>(R.id.ll_loading).visibility = if (isSplash) View.VISIBLE else View.GONE
        dialog.findViewById<View>(R.id.tv_close).setOnClickListener { dismissDialog() }
        val container = dialog.findViewById<ViewGroup>(R.id.fl_ad_container)
        // This overwrites the container in the caller's AdLoadInfo, so the ad renders in this
        // dialog and not in any container the caller set.
        adLoadInfo.setAdContainer(container)

        adLoadHelper = AdLoadHelper(context)
        adLoadHelper.loadAd(adLoadInfo, object : AdLoadListener {
            override fun onAdFailed() {
                // Set before dismissing, so the dismiss listener can tell a failure from a close.
                onAdLoadError = true
                dismissDialog()
            }

            override fun onAdClose() {
                dismissDialog()
            }

            override fun onAdShow() {
                dialog.findViewById<View>(R.id.ll_loading).visibility = View.GONE
                // The container is made visible only here, once the ad shows.
                container.visibility = View.VISIBLE
            }

            override fun onAdLoaded() {
            }
        })
        // The returned dialog is already showing.
        return dialog
    }
}
