package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageMessageHandler implements Handler.Callback {
	
	final DownloadImageActivity activity;
	
	ImageMessageHandler(final DownloadImageActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(final Message msg) {
		// 123 from AdLoadNotifier shows adBar. false lets the Handler process the message too.
		if(msg.what == 123)
            this.activity.adBar.setVisibility(View.VISIBLE);
		return false;
	}
}
