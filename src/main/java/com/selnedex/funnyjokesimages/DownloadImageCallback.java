package com.selnedex.funnyjokesimages;

/**
 * Image-load callback with no action on either outcome. The adapter argument is not kept.
 */
class DownloadImageCallback implements c.f.a.j {

	DownloadImageCallback(final DownloadImageActivity.ImagePagerAdapter pa){
		super();
	}
	
	@Override
	public void a(){
		
	}

	@Override
	public void onSuccess() {
	}

}
