package app.ads.core;

import android.view.ViewGroup;

import com.mibenia.adcore.AdLoadHelper;

/**
 * What one ad load needs: the unit id and placement code, how to load it, where to show it.
 */
public class AdLoadInfo {
    // Unit id the SDK loads.
    private String id;
    // Placement code in the ad settings.
    private String code;
    // Ids for the analytics events; they fall back to id / code when not set.
    private String adId;
    private String adCode;
    /**
     * Chooses the loader in AdLoadHelper. Null or an unmapped type makes the load fail.
     */
    private AdLoadHelper.AdLoadType loadType;
    private AdConfig.AdPlatform platform;
    /**
     * AdLoadHelper.showAd falls back to this container when it is given none.
     */
    private ViewGroup adContainer;
    /**
     * Defaults to true. With false, the loaded ad waits for AdLoadHelper.showAd.
     */
    private boolean showImmediately = true;
    // Milliseconds; 0 = no load timer.
    private long loadTimeout;
    private int nativeStyle;
    private boolean cacheable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Only null falls back to id; an empty adId is returned as it is.
     */
    public String getAdId() {
        return adId != null ? adId : id;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Only null falls back to code; an empty adCode is returned as it is.
     */
    public String getAdCode() {
        return adCode != null ? adCode : code;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public AdLoadHelper.AdLoadType getLoadType() {
        return loadType;
    }

    public void setLoadType(AdLoadHelper.AdLoadType loadType) {
        this.loadType = loadType;
    }

    public AdConfig.AdPlatform getPlatform() {
        return platform;
    }

    public void setPlatform(AdConfig.AdPlatform platform) {
        this.platform = platform;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public boolean isShowImmediately() {
        return showImmediately;
    }

    public void setShowImmediately(boolean showImmediately) {
        this.showImmediately = showImmediately;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(long loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public int getNativeStyle() {
        return nativeStyle;
    }

    public void setNativeStyle(int nativeStyle) {
        this.nativeStyle = nativeStyle;
    }

    public boolean getCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
