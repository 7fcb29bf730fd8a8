// Stand-in for the Google Mobile Ads (AdMob) SDK's ad listener. Subclasses override and call super.
package com.google.android.gms.ads;

public class AdListener {

    /** Ad received. */
    public void a() {
    }

    /** Ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    public void b() {
    }

    /** Ad closed. */
    public void c() {
    }

    public void d() {
    }
}
