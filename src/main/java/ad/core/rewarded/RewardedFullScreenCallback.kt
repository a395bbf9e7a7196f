package ad.core.rewarded

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Forwards full-screen events to the provider's listener. A show failure arrives as onAdFailed,
 * the same call used for load failures.
 */
internal class RewardedFullScreenCallback(private val provider: RewardedAdProvider) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        provider.listener?.onAdShow()
    }

    override fun onAdFailedToShowFullScreenContent(adEror: AdError) {
        super.onAdFailedToShowFullScreenContent(adEror)
        provider.listener?.onAdFailed(adEror.code, adEror.message)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        provider.listener?.onAdClose()
    }
}
