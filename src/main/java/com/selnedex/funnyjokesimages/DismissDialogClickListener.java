/*
 * View click handler that only dismisses the starting activity's exit dialog when it is showing
 * and clears the rate button's animation; unlike the close handler, the activity stays open.
 */
package com.selnedex.funnyjokesimages;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
    final StartingActivity activity;


    DismissDialogClickListener(StartingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.exitDialog!=null&&activity.exitDialog.isShowing())
        {
            activity.exitDialog.dismiss();
            if(activity.rateButton.getAnimation()!=null)
            {
                activity.rateButton.setAnimation(null);
            }// end if
        }// end dialog if
    }
}// end OnClickListener class
