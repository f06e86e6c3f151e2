package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener (not the real SDK). Every callback does nothing by
 * default.
 */
public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClicked() {}
}
