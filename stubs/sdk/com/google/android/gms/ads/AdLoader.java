/*
 * A load synchronously hands the listener a new placeholder ad and then calls onAdLoaded, ignoring
 * the request and the builder's ad unit ID; the real SDK loads asynchronously and can fail.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Stand-in for the AdMob SDK's native ad loader (not the real SDK): a load hands a placeholder
 * app-install ad to its listener at once and reports it loaded.
 */
public class AdLoader {
    private final Context context;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final AdListener adListener;

    AdLoader(Context context, NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener, AdListener adListener) {
        this.context = context;
        this.appInstallListener = appInstallListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (appInstallListener != null)
            appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(context));
        if (adListener != null)
            adListener.onAdLoaded();
    }

    public static class Builder {
        private final Context context;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, appInstallListener, adListener);
        }
    }
}
