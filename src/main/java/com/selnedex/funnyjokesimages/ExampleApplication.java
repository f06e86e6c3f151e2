/*
 * Runs once at process start: initializes OneSignal push, showing in-focus messages as
 * notifications and unsubscribing when notifications are disabled, then sets an empty StrictMode
 * VM policy.
 */
package com.selnedex.funnyjokesimages;

import android.app.Application;
import android.os.StrictMode;

import com.onesignal.OneSignal;

public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            OneSignal.Builder builder = OneSignal.startInit(this);
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.unsubscribeWhenNotificationsAreDisabled(true);
            builder.init();
        } catch (Exception e1) {
        }

try {
    // An empty VM policy turns off VM checks, so the file URIs used in share intents are not
    // rejected.
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.
            Builder().build());
} catch (Exception e) {
    e.printStackTrace();
}

    }

}// end application class
