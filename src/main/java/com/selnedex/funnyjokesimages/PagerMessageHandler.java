package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PagerMessageHandler implements Handler.Callback {
	final PagerActivity activity;
	
	PagerMessageHandler(final PagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(final Message msg) {
		// 123 from AdLoadNotifier shows adBar. false lets the Handler run too.
		if(msg.what == 123)
            this.activity.adBar.setVisibility(View.VISIBLE);
		return false;
	}
}
