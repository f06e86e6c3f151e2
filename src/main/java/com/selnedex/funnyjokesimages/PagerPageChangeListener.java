/*
 * Tracks the selected page in PagerActivity and adjusts its buttons. Each selection records the
 * position and counts the navigation. It then hides download and share on ad pages, or shows them
 * and refreshes the download button.
 */
package com.selnedex.funnyjokesimages;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener{

		final PagerActivity activity;
		
		PagerPageChangeListener(final PagerActivity activity){
			super();
			this.activity = activity;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			this.activity.pageIndex = position;
			this.activity.countPageNavigation();
			// The Integer from imageNumbers unboxes for the int comparison. Example: with
			// firstAdMarker 9999, an entry 9999 hides both buttons, while an entry 12 shows them.
			if(this.activity.appManager.imageNumbers.get(position) == this.activity.appManager.firstAdMarker
					|| this.activity.appManager.imageNumbers.get(position) == this.activity.appManager.secondAdMarker){
				this.activity.downloadButton.setVisibility(View.INVISIBLE);
				this.activity.shareButton.setVisibility(View.INVISIBLE);
			}
			else{
				this.activity.downloadButton.setVisibility(View.VISIBLE);
				this.activity.shareButton.setVisibility(View.VISIBLE);
				this.activity.updateDownloadButton();
			}
		}
}
