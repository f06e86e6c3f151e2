/*
 * On each finger lift (ACTION_UP) calls the activity's incrementAdCounter; returning false leaves
 * the touch unconsumed so the view still handles it.
 */
package com.selnedex.funnyjokesimages;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

	final DownloadImageActivity activity;
	
	ImageTouchListener(final DownloadImageActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP)
			this.activity.incrementAdCounter();
		return false;
	}
}
