package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's native ad loader (not the real SDK): a load hands a placeholder
 * app-install ad to its listener at once and reports it loaded.
 */
public class b_2 {
    private final Context context;
    private final com.google.android.gms.ads.formats.d_2.a_2 appInstallListener;
    private final com.google.android.gms.ads.a_2 adListener;

    b_2(Context context, com.google.android.gms.ads.formats.d_2.a_2 appInstallListener, com.google.android.gms.ads.a_2 adListener) {
        this.context = context;
        this.appInstallListener = appInstallListener;
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        if (appInstallListener != null)
            appInstallListener.a(new com.google.android.gms.ads.formats.d_2(context));
        if (adListener != null)
            adListener.d();
    }

    /** The loader's builder: a(d_2.a_2) for app-install ads, a(a_2) for load events, a() builds. */
    public static class a_2 {
        private final Context context;
        private com.google.android.gms.ads.formats.d_2.a_2 appInstallListener;
        private com.google.android.gms.ads.a_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        public a_2 a(com.google.android.gms.ads.formats.d_2.a_2 listener) {
            this.appInstallListener = listener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.a_2 listener) {
            this.adListener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(context, appInstallListener, adListener);
        }
    }
}
