package com.selnedex.funnyjokesimages;

/**
 * Constructor and callbacks are all empty, and the activity is not kept.
 */
class PreloadListener implements c.f.a.j
{
    PreloadListener(StartingActivity activity0)
    {

    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void a()
    {

    }
}// end PreloadListener class
