// Stand-in for the ironSource SDK (not served here): a banner size; BANNER is the standard 320x50 banner.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
