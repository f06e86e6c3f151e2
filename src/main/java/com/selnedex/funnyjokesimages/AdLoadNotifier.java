package com.selnedex.funnyjokesimages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Ad listener that acts only in d(), reporting it to the screen's handler. The context argument is
 * not kept.
 */
public class AdLoadNotifier extends com.google.android.gms.ads.a_2{

 Handler handler;
 public AdLoadNotifier(Context context, Handler handler){
     this.handler = handler;
 }
    @Override
    public void a() {}

    @Override
    public void a(int i) {}

    @Override
    public void c() {}

    @Override
    public void d() {
     Message msg = new Message();
     // 123 is the code the message handlers check before showing adBar. A null handler sends
     // nothing.
     msg.what = 123;
        if(handler != null)
            handler.sendMessage(msg);
    }

    @Override
    public void e() {}

}
