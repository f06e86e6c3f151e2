package com.selnedex.funnyjokesimages;

/**
 * Video callback with no behaviour. The owner argument is not kept.
 */
class NativeVideoCallback extends com.google.android.gms.ads.f.a_2 {

	NativeVideoCallback(final AdManager owner){
		super();
	}
	
	@Override
	public void a() {
		
	}

}
