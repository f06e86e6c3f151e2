/*
 * Opens DownloadImageActivity for a tapped grid cell and passes the cell's index as the INDEX
 * extra. The adapter's grid activity serves both as the intent context and as the launcher.
 */
package com.selnedex.funnyjokesimages;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener{

	final DownloadGrid.GridImageAdapter adapter;
	final int index;
	
	ImageClickListener(final DownloadGrid.GridImageAdapter adapter, final int index){
		super();
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(this.adapter.grid, DownloadImageActivity.class);
		intent.putExtra("INDEX", index);
		this.adapter.grid.startActivity(intent);
	}

}
