package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (not the real SDK): the builder takes its settings and init
 * registers nothing.
 */
public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {}
    }
}
