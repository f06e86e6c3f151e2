/*
 * Opens PagerActivity at the tapped cell and passes its index as the INDEX extra. The intent is
 * built from the application context but started from MainActivity.
 */
package com.selnedex.funnyjokesimages;

import android.content.Intent;
import android.view.View;

class MainItemClickListener implements View.OnClickListener {
	final MainActivity.GridAdapter adapter;
	final int index;
	
	MainItemClickListener(final MainActivity.GridAdapter adapter, int index){
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(this.adapter.activity.getApplicationContext(), PagerActivity.class);
		intent.putExtra("INDEX", this.index);
		this.adapter.activity.startActivity(intent);
	}
}
