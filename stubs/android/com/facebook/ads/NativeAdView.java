// Stand-in for the Facebook Audience Network SDK (not served here): renders a native ad as a placeholder "Ad" view whose clicks reach the ad's listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return nativeAd.state.placeholder(context);
    }
}
