/*
 * Counts down and, when time runs out, sets the owning AdManager's adAllowed back to true so ads
 * may show again; ticks do nothing.
 */
package com.selnedex.funnyjokesimages;

import android.os.CountDownTimer;

class AdCooldownTimer extends CountDownTimer {

	final AdManager owner;
	
	AdCooldownTimer(final AdManager owner, long millisInFuture, long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}
	@Override
	public void onFinish() {
		this.owner.adAllowed = true;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
