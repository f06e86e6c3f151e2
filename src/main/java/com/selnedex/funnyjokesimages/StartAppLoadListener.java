/*
 * When the StartApp native ad this listener was built with finishes loading, it overwrites the
 * owner's nativeAds with that ad's loaded list, so readers see whatever the latest load delivered.
 */
package com.selnedex.funnyjokesimages;

import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Keeps the StartApp native ads that loaded, for showStartAppNativeAd.
 */
class StartAppLoadListener implements AdEventListener {
	final AdManager owner;
	final StartAppNativeAd nativeAd;
	StartAppLoadListener(final AdManager owner, final StartAppNativeAd nativeAd){
		super();
		this.owner = owner;
		this.nativeAd = nativeAd;
	}
	@Override
	public void onReceiveAd(Object ad) {
		this.owner.nativeAds = this.nativeAd.getNativeAds();
	}
}
