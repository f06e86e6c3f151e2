package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob SDK's app-install ad view (not the real SDK): a frame that keeps the views
 * registered for the assets that it shows. Setters: a(View) body (or media, given a MediaView), b(View) call to action, c(View) headline,
 * d(View) icon, e(View) image, f(View) price, g(View) star rating, h(View) store, a(d_2) the ad; getters: a() body, b() call to action, c() headline, d() icon, e() price,
 * f() star rating, g() store.
 */
public class NativeAppInstallAdView extends FrameLayout {
    private View body, callToAction, headline, icon, price, starRating, store;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(View v) {
        if (!(v instanceof MediaView)) body = v;
    }
    public void b(View v) { callToAction = v; }
    public void c(View v) { headline = v; }
    public void d(View v) { icon = v; }
    public void e(View v) {}
    public void f(View v) { price = v; }
    public void g(View v) { starRating = v; }
    public void h(View v) { store = v; }
    public void a(d_2 ad) {}

    public View a() { return body; }
    public View b() { return callToAction; }
    public View c() { return headline; }
    public View d() { return icon; }
    public View e() { return price; }
    public View f() { return starRating; }
    public View g() { return store; }
}
