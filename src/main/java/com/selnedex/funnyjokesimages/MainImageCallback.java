package com.selnedex.funnyjokesimages;

/**
 * Image-load callback with no action. The adapter argument is not kept.
 */
class MainImageCallback implements c.f.a.j{

	MainImageCallback(final MainActivity.GridAdapter ga){}
	
	@Override
	public void a() {}

	@Override
	public void onSuccess() {}
}
