package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the AdMob SDK's interstitial (not the real SDK): a(String) sets the unit id,
 * a(AdRequest) loads at once, a(a_2) sets the listener, a() tells whether one is loaded, b() shows
 * a plain "Ad" toast in place of the full-screen ad, which is then opened and closed.
 */
public class e {
    private final Context context;
    private a_2 listener;
    private boolean loaded;

    public e(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {}

    public void a(AdRequest request) {
        loaded = true;
        if (listener != null)
            listener.d();
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded)
            return;
        loaded = false;
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.e();
            listener.a();
        }
    }
}
