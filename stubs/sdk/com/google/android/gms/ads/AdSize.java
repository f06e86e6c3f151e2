package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's banner size in dp (not the real SDK). BANNER is the one the app asks for.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
