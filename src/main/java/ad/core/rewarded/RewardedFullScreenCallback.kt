/*
 * Relays the full-screen lifecycle of a loaded rewarded ad to the owning provider's listener:
 * showing becomes onAdShow, dismissal becomes onAdClose, and a failure to show becomes onAdFailed
 * with the SDK's error code and message.
 */
package ad.core.rewarded

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class RewardedFullScreenCallback(private val provider: RewardedAdProvider) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        provider.listener?.onAdShow()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        provider.listener?.onAdFailed(adError.code, adError.message)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        provider.listener?.onAdClose()
    }
}
