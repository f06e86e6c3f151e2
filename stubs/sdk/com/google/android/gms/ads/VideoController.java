package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's video controller (not the real SDK): the placeholder ads have no
 * video, so the callbacks never run.
 */
public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
