package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler implements Handler.Callback {
	final MainActivity activity;
	
	MainMessageHandler(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// 123 from AdLoadNotifier shows adBar (0 is View.VISIBLE).
		if(msg.what == 123)
            this.activity.adBar.setVisibility(0);
		return false;
	}
}
