/*
 * Start-up screen that measures the display into an ImageSet, checks connectivity and decides when
 * to move on to MainActivity. With a mobile or Wi-Fi connection it creates a VersionChecker;
 * without one it shows a dialog that cannot be cancelled. onVersionChecked starts the native,
 * interstitial and app-open ad loads, then calls requestPermissions, which reaches proceedToMain
 * once the needed permissions are held. proceedToMain shows the splash open ad, opens
 * MainActivity, or starts a one-second repeating timer while the needed ad is not ready.
 */
package com.selnedex.funnyjokesimages;

import admanager.InterstitialAdManager;
import admanager.NativeAdManager;
import admanager.SplashAdContentCallback;
import admanager.SplashAdListener;
import admanager.SplashAdLoadCallback;
import admanager.SplashOpenAdManager;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.l_2;

import databinding.ActivitySplashBinding;

import helper.ImageSet;
import helper.VersionChecker;

import java.util.Timer;
import java.util.TimerTask;

import listener.InstallDialogListener;
import listener.NoInternetDialogListener;
import listener.NotNowDialogListener;
import listener.ServerErrorDialogListener;
import listener.UpdateDialogListener;

import utils.BaseActivity;

public class SplashActivity extends BaseActivity implements VersionChecker.Callback {

    public static final int NO_VALUE = 0;
    public ActivitySplashBinding binding;
    /**
     * onCreate stores the typeface and screen size on this instance. Every dialog below styles its
     * text with screen.typeface, so the dialogs rely on onCreate having run first.
     */
    public ImageSet screen = ImageSet.getInstance();
    public Timer timer;
    /**
     * These are checked before TIRAMISU. From TIRAMISU on, only mediaPermissions is used.
     */
    public String[] legacyPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_splash);

        screen.typeface = Typeface.createFromAsset(getAssets(), "trebucbd.ttf");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen.screenHeight = dm.heightPixels;
        screen.screenWidth = dm.widthPixels;

        // The logo scales from a 1280-pixel-tall reference. At 1920 px tall it is 1920 * 220 /
        // 1280 = 330 px square, with a 15 px bottom margin.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(screen.screenHeight * 220 / 1280, screen.screenHeight * 220 / 1280);
        imageParams.bottomMargin = screen.screenHeight * 10 / 1280;
        binding.logo.setLayoutParams(imageParams);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        // online when the mobile (0) or the Wi-Fi (1) network is connected
        if ((connectivityManager.getNetworkInfo(0) != null
                && connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED)
                || (connectivityManager.getNetworkInfo(1) != null
                && connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)) {
            // The checker is not kept; this activity is passed to it both as the context and as
            // the callback.
            new VersionChecker(this, this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("No Internet!");
            builder.setMessage("You are not connected with Internet, Please check your Internet and try again!");
            builder.setPositiveButton("Ok", new NoInternetDialogListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // Views are looked up after show(), when the dialog's content exists. alertTitle is
            // not a public android.R.id, so it is found by name in the "android" package.
            TextView textView1 = (TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
            TextView textView2 = (TextView) dialog.findViewById(android.R.id.message);
            textView1.setTypeface(screen.typeface);
            textView2.setTypeface(screen.typeface);
            Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button1.setTypeface(screen.typeface);
        }

    }

    public final void onVersionChecked() {
        // Ads start loading here, before requestPermissions, so they load while the permission
        // prompt is open. proceedToMain later checks whether they are ready.
        NativeAdManager.getInstance().load(this, false);
        InterstitialAdManager.getInstance().load(this, false);
        if (BaseApplication.adsHelper != null)
            BaseApplication.adsHelper.loadAd(false);
        if (screen.splashOpenAd) {
            SplashOpenAdManager helper = SplashOpenAdManager.getInstance();
            helper.listener = new SplashAdListener(this);
            n3.f_2 adRequest = new n3.f_2(new n3.f_2.a_2());
            // An open ad id of "0" skips the load and marks the manager ready at once.
            // proceedToMain then takes its ready branch without waiting for a load.
            if (helper.settings.openAdId.equals("0")) {
                helper.isReady = true;
            } else {
                try {
                    // If the load throws, the error is only printed and isReady is left unchanged.
                    // While isReady is false, proceedToMain falls back to the countdown.
                    p3.a_2.load(this, helper.settings.openAdId, adRequest, new SplashAdLoadCallback(helper));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        requestPermissions();
    }

    public final void startCountdown() {
        // Any earlier timer is cancelled first, so repeated calls never leave two timers running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms. Ticks run on the timer's own
        // thread, so each one posts its work with runOnUiThread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public final void run() {
                runOnUiThread(new androidx.appcompat.app.g_2(this, 3));
            }
        }, 1000, 1000);
    }

    public final void requestPermissions() {
        String[] permissionsToCheck = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? mediaPermissions : legacyPermissions;

        boolean allGranted = true;
        // The loop stops at the first permission not granted; one missing entry is enough to
        // request the whole set.
        for (String permission : permissionsToCheck) {
            if (l_2.o(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            proceedToMain();
        } else {
            // The requested array is picked by the same test as the checked one, so the two always
            // match. onRequestPermissionsResult below does not look at requestCode 0 or at which
            // permissions came back.
            String[] permissionsToRequest = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? mediaPermissions : legacyPermissions;
            e0.b_2.b(this, permissionsToRequest, 0);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of every requested permission re-runs the full check. Any denial does
        // nothing further, so the splash stays (back is disabled) instead of asking again.
        boolean allGranted = grantResults.length > 0;
        // allGranted starts false for an empty grantResults array, so an interrupted request also
        // counts as a denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                allGranted = false;
        }
        if (allGranted) {
            // Calling requestPermissions again repeats the grant check, so proceedToMain is
            // reached through a single path.
            requestPermissions();
        }
    }

    public final void proceedToMain() {
        // The splashOpenAd flag decides which ad controls the exit: the open ad when it is set,
        // otherwise the interstitial.
        if (screen.splashOpenAd) {
            if (SplashOpenAdManager.getInstance().isReady) {
                SplashOpenAdManager helper = SplashOpenAdManager.getInstance();
                if (helper.isReady) {
                    if (helper.appOpenAd != null) {
                        // The content callback is attached before show(). On this path the method
                        // does not start MainActivity itself.
                        helper.appOpenAd.setFullScreenContentCallback(new SplashAdContentCallback(helper));
                        helper.appOpenAd.show(this);
                    } else {
                        if (helper.listener != null) {
                            // The activity comes from the listener set in onVersionChecked. With
                            // no listener, nothing happens and the splash stays.
                            SplashActivity activity = (SplashActivity) ((SplashAdListener) helper.listener).activity;
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }
                }
            } else {
                // The open ad is not ready yet, so the one-second countdown starts and this method
                // does not navigate.
                startCountdown();
            }
        } else if (InterstitialAdManager.getInstance().isLoaded) {
            // Without the open-ad flag, a loaded interstitial sends the user straight on, and
            // finish removes the splash from the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startCountdown();
        }
    }

    /**
     * Left empty so back does nothing. The splash can only be left through proceedToMain's
     * navigation or the dialogs' buttons.
     */
    @Override
    public final void onBackPressed() {}

    /**
     * The apk string is passed unchanged to InstallDialogListener. Because setCancelable(false)
     * blocks back and outside taps, the Install button is the only way out.
     */
    public final void showInstallDialog(final String apk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("New App Available!");
        builder.setMessage("Our old app we have downgraded. A new upgraded app is available, Please install now.");
        builder.setPositiveButton("Install", new InstallDialogListener(this, apk));
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView1 = (TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        TextView textView2 = (TextView) dialog.findViewById(android.R.id.message);
        textView1.setTypeface(screen.typeface);
        textView2.setTypeface(screen.typeface);
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button1.setTypeface(screen.typeface);
    }

    public final void showServerErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Attention!");
        builder.setMessage("A server error has occurred, Please try again after some time!");
        builder.setPositiveButton("Ok", new ServerErrorDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView1 = (TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        TextView textView2 = (TextView) dialog.findViewById(android.R.id.message);
        textView1.setTypeface(screen.typeface);
        textView2.setTypeface(screen.typeface);
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button1.setTypeface(screen.typeface);
    }

    public final void showUpdateDialog(boolean mandatory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Update Available!");
        // A mandatory update gets a different message and no Not Now button, so Update is its only
        // way out.
        if (mandatory) {
            builder.setMessage("A new version of this app is available, Please update now.");
        } else {
            builder.setMessage("A new version of this app is available, Would you like to update?");
        }
        builder.setPositiveButton("Update", new UpdateDialogListener(this));
        if (!mandatory) {
            builder.setNegativeButton("Not Now", new NotNowDialogListener(this));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView1 = (TextView) dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        TextView textView2 = (TextView) dialog.findViewById(android.R.id.message);
        textView1.setTypeface(screen.typeface);
        textView2.setTypeface(screen.typeface);
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button1.setTypeface(screen.typeface);
        // getButton returns null for a button that was never set, so the negative button is styled
        // only when it exists.
        if (!mandatory) {
            Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            button2.setTypeface(screen.typeface);
        }
    }

}
