// Stand-in for the Facebook Audience Network SDK (not served here): a native ad; a load is answered on a later main-looper turn, and NativeAdView.render draws it.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    final AdState<NativeAdListener> state;

    public NativeAd(Context context, String placementId) {
        state = new AdState<>(this, placementId);
    }

    public boolean isAdLoaded() {
        return state.loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return state.destroyed;
    }

    @Override
    public void destroy() {
        state.destroy();
    }

    public AdLoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    // Success reports onMediaDownloaded, then onAdLoaded.
    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        state.load(config, () -> {
            if (state.listener != null) state.listener.onMediaDownloaded(this);
        });
    }
}
