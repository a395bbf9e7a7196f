// Stand-in helper for the Facebook Audience Network SDK (not served here): what every ad keeps (listener, loaded, destroyed), its load and its placeholder "Ad" view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class AdState<L extends AdListener> {
    private final Ad ad;
    private final String placementId;
    L listener;
    boolean loaded;
    boolean destroyed;
    private TextView shown;

    AdState(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    // Answered on a later main-looper turn: a blank placement id fails; otherwise beforeLoaded runs, then onAdLoaded.
    void load(AdLoadConfig<L> config, Runnable beforeLoaded) {
        if (destroyed) return;
        listener = config == null ? null : config.listener();
        // Any non-blank id loads on the next looper turn; the real SDK fetches an ad over the
        // network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (placementId == null || placementId.trim().isEmpty()) {
                if (listener != null) listener.onError(ad, new AdError(1, "invalid placement id"));
                return;
            }
            loaded = true;
            beforeLoaded.run();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
        // The ad's view is released with it.
        if (shown != null && shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
    }

    // The placeholder view a loaded ad shows; its clicks reach the listener.
    TextView placeholder(Context context) {
        TextView view = new TextView(context);
        shown = view;
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(ad);
        });
        return view;
    }
}
