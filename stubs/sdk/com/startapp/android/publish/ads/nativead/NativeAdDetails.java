package com.startapp.android.publish.ads.nativead;

import android.view.View;

import java.util.List;

/**
 * Stand-in for one StartApp native ad (not the real SDK), with plain placeholder text and no
 * images, so nothing goes to the network.
 */
public class NativeAdDetails {
    private final int number;

    NativeAdDetails(int number) {
        this.number = number;
    }

    public String getTitle() { return "Sample App " + number; }
    public String getDescription() { return "A placeholder native ad"; }
    public float getRating() { return 4f; }
    public String getInstalls() { return "1000+"; }
    public String getImageUrl() { return null; }
    public String getSecondaryImageUrl() { return null; }

    public void registerViewForInteraction(View view, List<View> clickableViews) {}
}
