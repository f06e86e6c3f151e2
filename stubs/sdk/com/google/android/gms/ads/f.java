package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's video controller (not the real SDK): the placeholder ads have no
 * video, so a() is false and the callbacks never run.
 */
public class f {
    public void a(a_2 callbacks) {}

    public boolean a() {
        return false;
    }

    /** Video lifecycle callbacks; a() is the end of the video. */
    public abstract static class a_2 {
        public void a() {}
    }
}
