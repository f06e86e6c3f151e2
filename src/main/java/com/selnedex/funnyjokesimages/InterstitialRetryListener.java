package com.selnedex.funnyjokesimages;

import android.content.Context;

class InterstitialRetryListener extends com.google.android.gms.ads.a_2{

	final AdManager ads;
	final Context context;
	
	InterstitialRetryListener(final AdManager ads, final Context context){
		super();
		this.ads=ads;
		this.context = context;
	}
	
	/**
	 * Both a() and a(int) start a fresh interstitial load with the stored context.
	 */
	@Override
	public void a(){
		ads.loadInterstitial(this.context);
	}

	@Override
	public void a(int errorCode){
		ads.loadInterstitial(this.context);
	}

	@Override
	public void n() {
		
	}

}
