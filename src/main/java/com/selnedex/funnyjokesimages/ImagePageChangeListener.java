/*
 * Connects a ViewPager to DownloadImageActivity by writing each newly selected position straight
 * into the activity's field. Other activity code can then read the current page without asking the
 * pager. The scrolling callbacks are left empty.
 */
package com.selnedex.funnyjokesimages;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final DownloadImageActivity activity;
	
	ImagePageChangeListener(final DownloadImageActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * Keeps activity.currentIndex equal to the selected page. The other callbacks do
	 * nothing.
	 */
	@Override
	public void onPageSelected(int position){
		this.activity.currentIndex = position;
	}
}
