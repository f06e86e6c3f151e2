/*
 * Dialog button handler that dismisses the dialog, finishes MainActivity, and moves the house-ad
 * rotation on to its next entry.
 */
package com.selnedex.funnyjokesimages;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
		final MainActivity activity;
		
		ExitConfirmListener(final MainActivity activity){
			super();
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			this.activity.finish();
			this.activity.appManager.advanceAdIndex();
		}
		
}
