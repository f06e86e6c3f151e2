/*
 * Closes the starting activity from a view click: if its exit dialog is showing, it is dismissed
 * and any animation on the rate button is cleared, then the activity finishes in every case.
 */
package com.selnedex.funnyjokesimages;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener
{
    final StartingActivity activity;


    DialogCloseClickListener(StartingActivity activity)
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

        activity.finish();
    }
}// end OnClickListener class
