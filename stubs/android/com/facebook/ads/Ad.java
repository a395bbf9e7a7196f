// Stand-in for the Facebook Audience Network SDK (not served here): what every ad offers.
package com.facebook.ads;

public interface Ad {
    boolean isAdInvalidated();

    void destroy();
}
