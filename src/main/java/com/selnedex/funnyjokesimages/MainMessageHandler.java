/*
 * Handler callback for MainActivity that reveals its ad bar on message 123 and ignores other
 * codes; returning false lets the Handler process every message too.
 */
package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainMessageHandler implements Handler.Callback {
	final MainActivity activity;
	
	MainMessageHandler(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// 123 from AdLoadNotifier shows adBar.
		if(msg.what == 123)
            this.activity.adBar.setVisibility(View.VISIBLE);
		return false;
	}
}
