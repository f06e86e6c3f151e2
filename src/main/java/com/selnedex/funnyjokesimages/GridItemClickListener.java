/*
 * Click handler for one cell of the more-apps grid; it remembers the cell position and passes it
 * to the adapter's activity through onMoreAppsItemClick.
 */
package com.selnedex.funnyjokesimages;

import android.view.View;

class GridItemClickListener implements View.OnClickListener
{
    final StartingActivity.MoreAppsAdapter adapter;
    final int position;


    GridItemClickListener(StartingActivity.MoreAppsAdapter adapter,int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.activity.onMoreAppsItemClick(position);
    }
}// end OnClickListener class
