package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AdMob SDK's app-install native ad (not the real SDK), with plain placeholder
 * content: b() body, c() call to action, d() headline, e() icon, f() images, g() price,
 * h() star rating, i() store, j() video controller.
 */
public class d_2 extends a_2 {
    private final com.google.android.gms.ads.f videoController = new com.google.android.gms.ads.f();

    public d_2(Context context) {}

    public CharSequence b() { return "A placeholder app-install ad"; }
    public CharSequence c() { return "Install"; }
    public CharSequence d() { return "Sample App"; }
    public b_2 e() { return new b_2(new ColorDrawable(Color.rgb(255, 152, 0))); }
    public List<b_2> f() { return Collections.singletonList(new b_2(new ColorDrawable(Color.rgb(144, 202, 249)))); }
    public CharSequence g() { return "Free"; }
    public Double h() { return 4.5; }
    public CharSequence i() { return "Store"; }
    public com.google.android.gms.ads.f j() { return videoController; }

    /** Listener for a loaded app-install ad. */
    public interface a_2 {
        void a(d_2 ad);
    }
}
