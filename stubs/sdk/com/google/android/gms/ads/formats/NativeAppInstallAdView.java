/*
 * Asset views are only stored; setMediaView, setImageView and setNativeAd are empty here, while
 * the real view binds the ad for click and impression tracking.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob SDK's app-install ad view (not the real SDK): a frame that keeps the views
 * registered for the assets that it hands back.
 */
public class NativeAppInstallAdView extends FrameLayout {
    private View body, callToAction, headline, icon, price, starRating, store;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBodyView(View v) { body = v; }
    public void setMediaView(MediaView v) {}
    public void setCallToActionView(View v) { callToAction = v; }
    public void setHeadlineView(View v) { headline = v; }
    public void setIconView(View v) { icon = v; }
    public void setImageView(View v) {}
    public void setPriceView(View v) { price = v; }
    public void setStarRatingView(View v) { starRating = v; }
    public void setStoreView(View v) { store = v; }
    public void setNativeAd(NativeAd ad) {}

    public View getBodyView() { return body; }
    public View getCallToActionView() { return callToAction; }
    public View getHeadlineView() { return headline; }
    public View getIconView() { return icon; }
    public View getPriceView() { return price; }
    public View getStarRatingView() { return starRating; }
    public View getStoreView() { return store; }
}
