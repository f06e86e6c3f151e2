/*
 * Sends the user to this app's store page. It first dismisses the exit dialog if showing and
 * clears the rate button's animation, then opens the store listing.
 */
package com.selnedex.funnyjokesimages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener
{
    final StartingActivity activity;


    RateAppClickListener(StartingActivity activity)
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

        // The market URI needs an installed store app; when none handles it,
        // ActivityNotFoundException falls back to the same page over http.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+activity.getPackageName())));
        }catch(ActivityNotFoundException anf)
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+activity.getPackageName())));
        }
    }
}// end OnClickListener class
