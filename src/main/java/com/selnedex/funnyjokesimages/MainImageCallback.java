/*
 * Picasso callback for main grid images with empty success and error handlers.
 */
package com.selnedex.funnyjokesimages;

class MainImageCallback implements com.squareup.picasso.Callback{

	MainImageCallback(final MainActivity.GridAdapter ga){}
	
	@Override
	public void onError() {}

	@Override
	public void onSuccess() {}
}
