package com.selnedex.funnyjokesimages;

import android.widget.AbsListView;

class MainScrollListener implements AbsListView.OnScrollListener {

	final MainActivity activity;
	
	MainScrollListener(final MainActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Each time the last item is visible, itemCount grows by 35, capped at
		// imageNumbers.size().
		if((firstVisibleItem + visibleItemCount) >= totalItemCount)
		{
			this.activity.itemCount+=35;
			
			if(this.activity.itemCount >= this.activity.appManager.imageNumbers.size())
				this.activity.itemCount = this.activity.appManager.imageNumbers.size();
			if(this.activity.itemCount > totalItemCount)
			{
			   try {
					// Notifies whenever the grid shows fewer cells than the new count. Example: size
					// 100, count 70 gives 105, capped to 100 and notified; at 100 no more notifies.
					this.activity.adapter.notifyDataSetChanged();
				} catch (Exception e) {
					
				}
			}
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
