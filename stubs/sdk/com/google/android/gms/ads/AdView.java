// Stand-in for the Google Mobile Ads (AdMob) SDK's banner view. loadAd reports the result later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    /** Test hooks: how many loads were requested, and whether a banner was received. */
    public int loadCount = 0;
    public boolean loaded = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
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
}
