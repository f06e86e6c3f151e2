/*
 * Runnable that builds an image share intent for the pager activity and shows a chooser. It
 * attaches the store URL plus package name as text and a fixed image file as the stream.
 */
package com.selnedex.funnyjokesimages;

import android.content.Intent;
import android.net.Uri;

class ShareImageRunner implements Runnable
{
    final PagerActivity.ShareTask task;


    ShareImageRunner(PagerActivity.ShareTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT,task.activity.appManager.getWebStoreUrl()+ task.activity.getPackageName());
        // Always this one fixed path, so whatever writes share_image.jpg must finish before run
        // executes.
        Uri uri = Uri.parse("file:///sdcard/Share/share_image.jpg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        task.activity.startActivity(Intent.createChooser(share,"Share Image by..."));
    }
}// end Runnable class
