// Stand-in for the Pangle SDK (not served here): an express ad; render() delivers a placeholder "Ad" view on a later main-looper turn.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View rendered;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Always renders a local TextView, while the real SDK renders the served ad and can report
        // onRenderFail.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = new TextView(context);
            rendered = ad;
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF3F51B5);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            });
            // The ad counts as shown once its view is on a window.
            ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow(v, INTERACTION_TYPE_BROWSER);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (listener != null) {
                listener.onRenderSuccess(ad, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    // Releases the ad: its rendered view leaves its parent and no callback follows.
    public void destroy() {
        listener = null;
        if (rendered != null && rendered.getParent() instanceof ViewGroup) {
            ((ViewGroup) rendered.getParent()).removeView(rendered);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
