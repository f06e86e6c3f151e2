/*
 * Picasso callback for pager images with empty success and error handlers; the adapter is not
 * kept.
 */
package com.selnedex.funnyjokesimages;

class PagerImageCallback implements com.squareup.picasso.Callback{

	PagerImageCallback(final PagerActivity.ImagePagerAdapter pa){
		super();
	}
	
	@Override
	public void onError(){
		
	}

	@Override
	public void onSuccess() {
	}

}
