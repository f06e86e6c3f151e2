package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the StartApp SDK's full-screen ad (not the real SDK): showAd shows a plain "Ad"
 * toast in its place.
 */
public class StartAppAd {
    public static void disableAutoInterstitial() {}

    public static void showAd(Context context) {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
