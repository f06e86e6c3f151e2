/*
 * Receives a loaded app-install ad and stores it in the AdManager's nativeAd field, replacing any
 * earlier one for the next display.
 */
package com.selnedex.funnyjokesimages;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class NativeAdLoadListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
	
	final AdManager owner;
	
	NativeAdLoadListener(final AdManager owner){
		super();
		this.owner = owner;
	}

	@Override
	public void onAppInstallAdLoaded(final NativeAppInstallAd ad) {
		this.owner.nativeAd = ad;
	}

}
