package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (not the real SDK): carries nothing.
 */
public final class AdRequest {
    AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
