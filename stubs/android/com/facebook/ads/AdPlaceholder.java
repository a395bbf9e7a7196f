// Stand-in helper for the Facebook Audience Network SDK (not served here): the placeholder view a loaded ad shows.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class AdPlaceholder {
    private AdPlaceholder() {
    }

    static TextView create(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    static boolean isBlank(String id) {
        return id == null || id.trim().isEmpty();
    }
}
