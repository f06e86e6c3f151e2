/*
 * Handler callback for the starting activity that reveals its ad frame when a message with what
 * equal to 123 arrives; other messages are ignored.
 */
package com.selnedex.funnyjokesimages;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

class VisibilityMessageHandler implements Handler.Callback
{
    final StartingActivity activity;


    VisibilityMessageHandler(StartingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if(msg.what==123)
        {
            activity.adFrame.setVisibility(FrameLayout.VISIBLE);
        }// end if

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}// end class
