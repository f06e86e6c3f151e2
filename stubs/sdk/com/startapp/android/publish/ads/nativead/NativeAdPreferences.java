package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for the StartApp SDK's native ad request settings (not the real SDK).
 */
public class NativeAdPreferences {
    int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
