package com.selnedex.funnyjokesimages;

class NativeAdLoadListener implements com.google.android.gms.ads.formats.d_2.a_2 {
	
	final AdManager owner;
	
	NativeAdLoadListener(final AdManager owner){
		super();
		this.owner = owner;
	}

	/**
	 * Stores the ad for showNativeAppInstallAd. The next load overwrites it.
	 */
	@Override
	public void a(final com.google.android.gms.ads.formats.d_2 ad) {
		this.owner.nativeAd = ad;
	}

}
