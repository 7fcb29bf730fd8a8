// Stand-in for the Google Mobile Ads (AdMob) SDK's interstitial ad. loadAd reports later on the main looper; a() shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded = false;

    /** Test hooks: how many loads were requested and how many ads were shown. */
    public int loadCount = 0;
    public int shownCount = 0;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null) {
                if (listener != null) {
                    listener.a(1); // invalid request: no unit id
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Shows the loaded ad (no UI here) and reports it closed. Does nothing when no ad is loaded. */
    public void a() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownCount++;
        if (listener != null) {
            listener.c();
        }
    }
}
