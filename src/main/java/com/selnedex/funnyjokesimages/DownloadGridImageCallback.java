package com.selnedex.funnyjokesimages;

/**
 * Image-load callback with no action on either outcome. The adapter argument is not kept.
 */
class DownloadGridImageCallback implements c.f.a.j{

	DownloadGridImageCallback(final DownloadGrid.GridImageAdapter adapter){
		super();
	}
	
	@Override
	public void a(){
		
	}

	@Override
	public void onSuccess() {
	}

}
