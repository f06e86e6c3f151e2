/*
 * Video lifecycle callback for native ads whose end handler does nothing; the manager argument is
 * not kept.
 */
package com.selnedex.funnyjokesimages;

import com.google.android.gms.ads.VideoController;

class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks {

	NativeVideoCallback(final AdManager owner){
		super();
	}
	
	@Override
	public void onVideoEnd() {
		
	}

}
