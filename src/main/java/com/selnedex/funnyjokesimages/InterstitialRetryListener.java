package com.selnedex.funnyjokesimages;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class InterstitialRetryListener extends AdListener{

	final AdManager ads;
	final Context context;
	
	InterstitialRetryListener(final AdManager ads, final Context context){
		super();
		this.ads=ads;
		this.context = context;
	}
	
	/**
	 * A closed ad and a failed load both start a fresh interstitial load with the stored context.
	 */
	@Override
	public void onAdClosed(){
		ads.loadInterstitial(this.context);
	}

	@Override
	public void onAdFailedToLoad(int errorCode){
		ads.loadInterstitial(this.context);
	}

	@Override
	public void onAdClicked() {
		
	}

}
