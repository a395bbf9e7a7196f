// Stand-in for the Facebook Audience Network SDK (not served here): a banner view; a load is answered on a later main-looper turn and a loaded banner shows a placeholder "Ad" view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final AdState<AdListener> state;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        state = new AdState<>(this, placementId);
    }

    @Override
    public boolean isAdInvalidated() {
        return state.destroyed;
    }

    @Override
    public void destroy() {
        state.destroy();
        removeAllViews();
    }

    public AdLoadConfig<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        state.load(config, () -> {
            removeAllViews();
            addView(state.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        });
    }
}
