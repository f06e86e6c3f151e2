/*
 * Picasso callback for grid images whose success and error handlers do nothing; the adapter is not
 * kept.
 */
package com.selnedex.funnyjokesimages;

class DownloadGridImageCallback implements com.squareup.picasso.Callback{

	DownloadGridImageCallback(final DownloadGrid.GridImageAdapter adapter){
		super();
	}
	
	@Override
	public void onError(){
		
	}

	@Override
	public void onSuccess() {
	}

}
