// Stand-in for the Facebook Audience Network SDK (not served here): a full-screen ad; a load is answered on a later main-looper turn, show() reports displayed at once and dismissed on a later turn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final AdState<InterstitialAdListener> state;

    public InterstitialAd(Context context, String placementId) {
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

    public AdLoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        state.load(config, () -> {
        });
    }

    // Returns false when there is no loaded ad; a shown ad is used up.
    public boolean show() {
        if (!state.loaded || state.destroyed) return false;
        state.loaded = false;
        if (state.listener != null) state.listener.onInterstitialDisplayed(this);
        // Closes itself next turn; a real interstitial stays open until the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state.listener != null) state.listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
