package com.selnedex.funnyjokesimages;

/**
 * Image-load callback with no action. The adapter argument is not kept.
 */
class PagerImageCallback implements c.f.a.j{

	PagerImageCallback(final PagerActivity.PagerImageAdapter pa){
		super();
	}
	
	@Override
	public void a(){
		
	}

	@Override
	public void onSuccess() {
	}

}
