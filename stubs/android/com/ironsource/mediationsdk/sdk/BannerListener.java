// Stand-in for the ironSource SDK (not served here): the banner listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdLoaded();

    void onBannerAdScreenPresented();

    void onBannerAdClicked();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();
}
