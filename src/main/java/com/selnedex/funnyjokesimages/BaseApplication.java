/*
 * Runs once per process before any activity. It relaxes StrictMode and starts the ads setting
 * manager at most once. It then builds the shared OpenAds helper, makes the com.onesignal and n6
 * setup calls, and gets the FirebaseAnalytics instance. The helper sits in a static field so
 * activities can reach it, and SplashActivity checks it for null before loading an ad.
 */
package com.selnedex.funnyjokesimages;

import ads.OpenAds;

import android.app.Application;
import android.os.RemoteException;
import android.os.StrictMode;

import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbdb;
import com.google.android.gms.internal.ads.zzbnv;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.j3_2;

import n6.e_2;

import v3.o2_2;
import v3.p2_2;
import v3.q2_2;
import v3.r2_2;
import v3.s_2;

public class BaseApplication extends Application {
    public static OpenAds adsHelper;
    @Override
    public final void onCreate() {
        super.onCreate();
        // Each StrictMode step has its own try, so a failure in one still lets the other step and
        // the rest of start-up run.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // permitAll lets the thread running onCreate do disk and network work without
            // StrictMode penalties.
            StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().permitAll();
            StrictMode.setThreadPolicy(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mobile Ads SDK initialization, run only once
        r2_2 settingManager = r2_2.b();
        boolean initialize = false;
        // Fields c and d are read, and c is set, inside one lock on a. So only the first caller
        // that finds both false gets initialize true, and later calls skip the block.
        synchronized (settingManager.a) {
            if (!settingManager.c && !settingManager.d) {
                settingManager.c = true;
                initialize = true;
            }
        }
        if (initialize) {
            synchronized (settingManager.e) {
                try {
                    settingManager.a(this);
                    settingManager.f.zzs(new q2_2(settingManager));
                    settingManager.f.zzo(new zzbnv());
                } catch (RemoteException e) {
                    zzbzt.zzk("MobileAdsSettingManager initialization failed", e);
                }
                zzbbk.zza(this);
                // One of three paths is taken. Executor zza runs when zzbdb.zza and the zzjF
                // setting are both true. Executor zzb runs when zzbdb.zzb and zzjF are true.
                // Otherwise d(this) runs on the calling thread.
                if ((Boolean) zzbdb.zza.zze() && (Boolean) s_2.d.c.zzb(zzbbk.zzjF)) {
                    zzbzt.zze("Initializing on bg thread");
                    zzbzi.zza.execute(new o2_2(settingManager, this));
                } else if ((Boolean) zzbdb.zzb.zze() && (Boolean) s_2.d.c.zzb(zzbbk.zzjF)) {
                    zzbzi.zzb.execute(new p2_2(settingManager, this));
                } else {
                    zzbzt.zze("Initializing on calling thread");
                    settingManager.d(this);
                }
            }
        }
        // This is created after the SDK block, whichever path it took, so the helper exists even
        // when initialization was skipped or moved to another thread.
        adsHelper = new OpenAds(this);
        try {
            // If these two calls fail, the error is printed and start-up goes on to e_2.f and
            // FirebaseAnalytics.
            j3_2.y(this);
            j3_2.O("YOUR_ONESIGNAL_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        e_2.f(this);
        // The returned instance is not kept; the call is made only to create it during start-up.
        FirebaseAnalytics.getInstance(this);
    }
}
