// Stand-in for the Google Mobile Ads (AdMob) SDK's interstitial ad. loadAd reports the ad received later on the main looper; a() shows it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.a();
        });
    }

    /** Shows the loaded ad (no UI here) and reports it closed. Does nothing when no ad is loaded. */
    public void a() {
        if (loaded) {
            loaded = false;
            listener.c();
        }
    }
}
