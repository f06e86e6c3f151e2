/*
 * Picasso callback for pager images whose success and error handlers do nothing; the adapter is
 * not kept.
 */
package com.selnedex.funnyjokesimages;

class DownloadImageCallback implements com.squareup.picasso.Callback {

	DownloadImageCallback(final DownloadImageActivity.ImagePagerAdapter pa){
		super();
	}
	
	@Override
	public void onError(){
		
	}

	@Override
	public void onSuccess() {
	}

}
