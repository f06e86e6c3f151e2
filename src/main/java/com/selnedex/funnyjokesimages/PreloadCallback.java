/*
 * Picasso load callback that ignores both success and failure; the activity argument is unused.
 */
package com.selnedex.funnyjokesimages;

class PreloadCallback implements com.squareup.picasso.Callback
{
    PreloadCallback(StartingActivity activity)
    {

    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void onError() {

    }
}// end Callback class
