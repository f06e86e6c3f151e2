/*
 * On each finger lift (ACTION_UP) calls DownloadGrid.incrementAdCounter; returning false leaves
 * the touch unconsumed so the view still handles it.
 */
package com.selnedex.funnyjokesimages;

import android.view.MotionEvent;
import android.view.View;

class DownloadGridTouchListener implements View.OnTouchListener {
	final DownloadGrid grid;

	DownloadGridTouchListener(DownloadGrid grid) {
		super();
		this.grid = grid;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP)
			DownloadGrid.incrementAdCounter(this.grid);
		return false;
	}
}
