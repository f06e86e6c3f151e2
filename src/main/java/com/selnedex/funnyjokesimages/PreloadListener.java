/*
 * Picasso callback with empty success and error handlers, so loads that use it report nothing
 * back.
 */
package com.selnedex.funnyjokesimages;

class PreloadListener implements com.squareup.picasso.Callback
{
    PreloadListener(StartingActivity activity)
    {

    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void onError()
    {

    }
}// end PreloadListener class
