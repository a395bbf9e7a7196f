// Stand-in for the Google Mobile Ads SDK (not served here): a banner view; a load is answered on a later main-looper turn, and a loaded banner shows a placeholder "Ad" view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing unit id fails through the listener and size is never checked; the real AdView
        // throws IllegalStateException instead.
        final String unitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            AdListener listener = adListener;
            if (unitId == null || unitId.trim().isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError(1, "invalid ad unit id"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF3F51B5);
            ad.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdLoaded();
        });
    }

    // Releases the ad: its view goes and a pending load is dropped.
    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
