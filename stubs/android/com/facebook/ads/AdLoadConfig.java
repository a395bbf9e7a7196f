// Stand-in for the Facebook Audience Network SDK (not served here): an ad's load config (its listener), built by buildLoadAdConfig().withAdListener(l).build().
package com.facebook.ads;

public final class AdLoadConfig<L extends AdListener> {
    private L listener;

    AdLoadConfig() {
    }

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }

    L listener() {
        return listener;
    }
}
