// Stand-in for the Google Mobile Ads (AdMob) SDK's banner sizes: a = standard banner, f = large banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize a = new AdSize();
    public static final AdSize f = new AdSize();

    private AdSize() {
    }
}
