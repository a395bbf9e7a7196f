// Stand-in for the Facebook Audience Network SDK (not served here): a banner size; BANNER_HEIGHT_50 is full width, 50 dp high.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
