package com.startapp.android.publish.adsCommon.adListeners;

/**
 * Stand-in for the StartApp SDK's load listener (not the real SDK): told when an ad has loaded.
 */
public interface AdEventListener {
    void onReceiveAd(Object ad);
}
