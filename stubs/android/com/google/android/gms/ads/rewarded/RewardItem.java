// Stand-in for the Google Mobile Ads SDK (not served here): the reward granted by a rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    RewardItem() {
    }
}
