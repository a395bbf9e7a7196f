// Stand-in for the ironSource SDK (not served here): the static entry points for banners and interstitials; loads answer on a later main-looper turn.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    private static final Set<String> READY = new HashSet<>();
    private static ISDemandOnlyInterstitialListener interstitialListener;

    private IronSource() {
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // Creates a banner layout; null without an activity.
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return activity == null ? null : new IronSourceBannerLayout(activity);
    }

    // Destroys a banner.
    public static void destroyBanner(IronSourceBannerLayout layout) {
        if (layout != null) layout.destroy();
    }

    // Loads a banner into the layout.
    public static void loadBanner(IronSourceBannerLayout layout, String placementName) {
        if (layout == null || layout.isDestroyed()) return;
        main().post(() -> {
            BannerListener listener = layout.getBannerListener();
            if (layout.isDestroyed()) return;
            if (blank(placementName)) {
                if (listener != null) listener.onBannerAdLoadFailed(new IronSourceError(1, "invalid placement name"));
                return;
            }
            TextView ad = new TextView(layout.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF3F51B5);
            ad.setOnClickListener(v -> {
                BannerListener l = layout.getBannerListener();
                if (l != null) l.onBannerAdClicked();
            });
            layout.removeAllViews();
            layout.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onBannerAdLoaded();
        });
    }

    // Sets the interstitial listener.
    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    // Loads an interstitial for the instance.
    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        main().post(() -> {
            ISDemandOnlyInterstitialListener listener = interstitialListener;
            if (blank(instanceId)) {
                if (listener != null) listener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(1, "invalid placement name"));
                return;
            }
            READY.add(instanceId);
            if (listener != null) listener.onInterstitialAdReady(instanceId);
        });
    }

    // Whether an interstitial is ready for the instance.
    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return READY.contains(instanceId);
    }

    // Shows the instance's interstitial: opened at once, closed on a later turn; a shown ad is used up.
    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener listener = interstitialListener;
        if (!READY.remove(instanceId)) {
            if (listener != null) listener.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "no ads to show"));
            return;
        }
        if (listener == null) return;
        listener.onInterstitialAdOpened(instanceId);
        // Closes itself next turn; a real interstitial stays open until the user closes it.
        main().post(() -> listener.onInterstitialAdClosed(instanceId));
    }
}
