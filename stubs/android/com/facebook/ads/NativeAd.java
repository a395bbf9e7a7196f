// Stand-in for the Facebook Audience Network SDK (not served here): a native ad; a load is answered on a later main-looper turn, and NativeAdView.render draws it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    // Success reports onMediaDownloaded, then onAdLoaded.
    public void loadAd(NativeLoadAdConfig config) {
        if (destroyed) return;
        listener = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (AdPlaceholder.isBlank(placementId)) {
                if (listener != null) listener.onError(this, new AdError(1, "invalid placement id"));
                return;
            }
            loaded = true;
            if (listener != null) listener.onMediaDownloaded(this);
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    void click() {
        if (!destroyed && listener != null) listener.onAdClicked(this);
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
