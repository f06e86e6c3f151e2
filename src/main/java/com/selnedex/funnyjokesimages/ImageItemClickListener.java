/*
 * Click handler for a drawer item. It stores the item position as the static selected category and
 * sets the pending action to 0. It then opens MainActivity if storage permissions are granted, or
 * requests them otherwise.
 */
package com.selnedex.funnyjokesimages;

import android.content.Intent;
import android.view.View;

class ImageItemClickListener implements View.OnClickListener
{
    final StartingActivity.DrawerAdapter adapter;
    final int position;


    ImageItemClickListener(StartingActivity.DrawerAdapter adapter,int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        AdManager.categoryIndex=position;
        adapter.activity.pendingAction = 0;
        if (StartingActivity.hasPermissions(adapter.activity, StartingActivity.storagePermissions))
        {
            adapter.activity.startActivity(new Intent(adapter.activity, MainActivity.class));

        } else
        {
            StartingActivity.requestPermissions(adapter.activity, StartingActivity.storagePermissions);

        }// end else
    }
}// end OnClickListener class
