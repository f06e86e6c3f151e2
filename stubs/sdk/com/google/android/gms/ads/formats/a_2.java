package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the AdMob SDK's native ad base (not the real SDK); b_2 is one of its images.
 */
public class a_2 {
    public static class b_2 {
        private final Drawable drawable;

        public b_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
