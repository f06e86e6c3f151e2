package com.selnedex.funnyjokesimages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that acts only when the ad has loaded, reporting it to the screen's handler. The
 * context argument is not kept.
 */
public class AdLoadNotifier extends AdListener{

 Handler handler;
 public AdLoadNotifier(Context context, Handler handler){
     this.handler = handler;
 }
    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int i) {}

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded() {
     Message msg = new Message();
     // 123 is the code the message handlers check before showing adBar. A null handler sends
     // nothing.
     msg.what = 123;
        if(handler != null)
            handler.sendMessage(msg);
    }

    @Override
    public void onAdOpened() {}

}
