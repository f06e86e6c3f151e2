package com.selnedex.funnyjokesimages;

/**
 * Every method here does nothing, and the activity argument is not kept.
 */
class PreloadCallback implements c.f.a.j
{
    PreloadCallback(StartingActivity activity0)
    {

    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void a() {

    }
}// end Callback class
