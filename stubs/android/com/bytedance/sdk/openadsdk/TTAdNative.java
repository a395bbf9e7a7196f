// Stand-in for the Pangle SDK (not served here): loads express banners, answering on a later main-looper turn.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    // A blank code id fails; otherwise the slot's ad count of ads is delivered.
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // Never contacts a server; unlike the real SDK, a valid code id never fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            String codeId = slot == null ? null : slot.getCodeId();
            if (codeId == null || codeId.trim().isEmpty()) {
                listener.onError(1, "invalid code id");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int n = 0; n < slot.getAdCount(); n++) ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
