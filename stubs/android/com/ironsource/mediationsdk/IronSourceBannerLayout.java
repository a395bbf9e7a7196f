// Stand-in for the ironSource SDK (not served here): the banner container that IronSource creates, loads and destroys.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener bannerListener;
    private boolean destroyed;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // Called by IronSource.destroyBanner: drops the ad view and silences later callbacks.
    public void destroy() {
        destroyed = true;
        bannerListener = null;
        removeAllViews();
    }
}
