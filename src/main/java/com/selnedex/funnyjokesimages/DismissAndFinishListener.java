/*
 * Dialog button handler that dismisses the clicked dialog and then finishes the starting activity,
 * whatever button index was pressed.
 */
package com.selnedex.funnyjokesimages;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener
{
    final StartingActivity activity;


    DismissAndFinishListener(StartingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }
}// end OnClickListener
