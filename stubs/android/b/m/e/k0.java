// Stand-in for the ironSource SDK (not served here, shrunk name): the static entry points for banners and interstitials; loads answer on a later main-looper turn.
package b.m.e;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import b.m.e.s1.c_2;
import b.m.e.v1.b_2;
import b.m.e.v1.i;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import java.util.HashSet;
import java.util.Set;

public final class k0 {
    private static final Set<String> READY = new HashSet<>();
    private static i interstitialListener;

    private k0() {
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // Creates a banner layout; null without an activity.
    public static IronSourceBannerLayout c(Activity activity, e0 size) {
        return activity == null ? null : new IronSourceBannerLayout(activity);
    }

    // Destroys a banner.
    public static void d(IronSourceBannerLayout layout) {
        if (layout != null) layout.destroy();
    }

    // Loads a banner into the layout.
    public static void w(IronSourceBannerLayout layout, String placementName) {
        if (layout == null || layout.isDestroyed()) return;
        main().post(() -> {
            b_2 listener = layout.getBannerListener();
            if (layout.isDestroyed()) return;
            if (blank(placementName)) {
                if (listener != null) listener.a(new c_2(1, "invalid placement name"));
                return;
            }
            TextView ad = new TextView(layout.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF3F51B5);
            ad.setOnClickListener(v -> {
                b_2 l = layout.getBannerListener();
                if (l != null) l.f();
            });
            layout.removeAllViews();
            layout.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (listener != null) listener.q();
        });
    }

    // Sets the interstitial listener.
    public static void Q(i listener) {
        interstitialListener = listener;
    }

    // Loads an interstitial for the placement.
    public static void x(Activity activity, String placementName) {
        main().post(() -> {
            i listener = interstitialListener;
            if (blank(placementName)) {
                if (listener != null) listener.a(placementName, new c_2(1, "invalid placement name"));
                return;
            }
            READY.add(placementName);
            if (listener != null) listener.c(placementName);
        });
    }

    // Whether an interstitial is ready for the placement.
    public static boolean o(String placementName) {
        return READY.contains(placementName);
    }

    // Shows the placement's interstitial: opened at once, closed on a later turn; a shown ad is used up.
    public static void g0(String placementName) {
        i listener = interstitialListener;
        if (!READY.remove(placementName)) {
            if (listener != null) listener.e(placementName, new c_2(509, "no ads to show"));
            return;
        }
        if (listener == null) return;
        listener.b(placementName);
        main().post(() -> listener.d(placementName));
    }
}
