package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;

class PagerMessageHandler implements Handler.Callback {
	final PagerActivity activity;
	
	PagerMessageHandler(final PagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(final Message msg) {
		// 123 from AdLoadNotifier shows adBar (0 is View.VISIBLE). false lets the Handler run too.
		if(msg.what == 123)
            this.activity.adBar.setVisibility(0);
		return false;
	}
}
