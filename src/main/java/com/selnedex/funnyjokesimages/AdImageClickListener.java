/*
 * Reads the package name at the owner's currentIndex in adPackages at click time, so the click
 * follows whichever in-house ad the banner shows at that moment. It starts a view intent for the
 * owner's market URL followed by that package. If no activity can handle that intent, it starts
 * the same intent with the web store URL instead.
 */
package com.selnedex.funnyjokesimages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the app that the in-house banner image advertises.
 */
class AdImageClickListener implements View.OnClickListener {
	final AdManager owner;
	final Context context;
	AdImageClickListener(final AdManager owner, final Context context){
		super();
		this.owner = owner;
		this.context = context;
	}
	@Override
	public void onClick(final View v) {
		String appPackage = this.owner.adPackages.get(this.owner.currentIndex);
		try {
			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that may not be an
			// Activity.
			this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.getMarketUrl() + appPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException anf) {
			this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.owner.getWebStoreUrl() + appPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
