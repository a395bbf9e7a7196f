// Stand-in for the ironSource SDK (not served here): the banner container that b.m.e.k0 creates, loads and destroys.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import b.m.e.v1.b_2;

public class IronSourceBannerLayout extends FrameLayout {
    private b_2 bannerListener;
    private boolean destroyed;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public b_2 getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(b_2 listener) {
        this.bannerListener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // Called by b.m.e.k0.d: drops the ad view and silences later callbacks.
    public void destroy() {
        destroyed = true;
        bannerListener = null;
        removeAllViews();
    }
}
