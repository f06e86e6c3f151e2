/*
 * Handles DownloadGrid's messages. Message 123 reveals the ad bar. Message 1 refreshes the grid
 * from gallery.fileNames, creating the adapter on first use and notifying it afterwards, and
 * switches between the grid and the no-data text. Returning false lets the Handler's own
 * handleMessage run too.
 */
package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadGridMessageHandler implements Handler.Callback {
	final DownloadGrid grid;

	DownloadGridMessageHandler(DownloadGrid grid) {
		super();
		this.grid = grid;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 123 comes from AdLoadNotifier.
		if(msg.what == 123)
			  this.grid.adBar.setVisibility(View.VISIBLE);
		if(msg.what == 1) {
			if(this.grid.gallery.fileNames.size() > 0) {
				if(this.grid.imageAdapter == null) {
					this.grid.imageAdapter = this.grid.new GridImageAdapter();
					this.grid.gridView.setAdapter(this.grid.imageAdapter);
				}
				else {
					this.grid.imageAdapter.notifyDataSetChanged();
				}

				this.grid.gridView.setVisibility(View.VISIBLE);
				this.grid.noDataText.setVisibility(View.GONE);
			}
			else {
				this.grid.gridView.setVisibility(View.GONE);
				this.grid.noDataText.setVisibility(View.VISIBLE);
			}
		}

		return false;
	}
}
