/*
 * Drawer listener whose four callbacks all do nothing. The constructor takes the starting activity
 * but keeps no reference, so drawer opening, sliding and closing cause no side effects here.
 */
package com.selnedex.funnyjokesimages;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerEventHandler implements DrawerLayout.DrawerListener
{
    DrawerEventHandler(StartingActivity activity)
    {
    }

    @Override
    public void onDrawerStateChanged(int newState)
    {

    }

    @Override
    public void onDrawerOpened(View drawerView)
    {

    }

    @Override
    public void onDrawerSlide(View drawerView,float slideOffset)
    {

    }

    @Override
    public void onDrawerClosed(View drawerView)
    {

    }
}// end DrawerListener class
