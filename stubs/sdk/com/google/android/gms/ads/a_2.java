package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener (not the real SDK): a() closed, a(int) failed to load,
 * c() left the app, d() loaded, e() opened, n() clicked. Every callback does nothing by default.
 */
public abstract class a_2 {
    public void a() {}
    public void a(int errorCode) {}
    public void c() {}
    public void d() {}
    public void e() {}
    public void n() {}
}
