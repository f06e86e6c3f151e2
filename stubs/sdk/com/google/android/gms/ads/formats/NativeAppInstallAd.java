/*
 * Every getter returns fixed placeholder content, and the context is ignored, whereas the real
 * ad's assets come from what was loaded.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AdMob SDK's app-install native ad (not the real SDK), with plain placeholder
 * content.
 */
public class NativeAppInstallAd extends NativeAd {
    private final VideoController videoController = new VideoController();

    public NativeAppInstallAd(Context context) {}

    public CharSequence getBody() { return "A placeholder app-install ad"; }
    public CharSequence getCallToAction() { return "Install"; }
    public CharSequence getHeadline() { return "Sample App"; }
    public Image getIcon() { return new Image(new ColorDrawable(Color.rgb(255, 152, 0))); }
    public List<Image> getImages() { return Collections.singletonList(new Image(new ColorDrawable(Color.rgb(144, 202, 249)))); }
    public CharSequence getPrice() { return "Free"; }
    public Double getStarRating() { return 4.5; }
    public CharSequence getStore() { return "Store"; }
    public VideoController getVideoController() { return videoController; }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
