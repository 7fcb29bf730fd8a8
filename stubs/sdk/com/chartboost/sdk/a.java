// Stand-in for the Chartboost SDK's main class: one shared instance that caches and shows interstitials.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public final class a {
    private static final String DEFAULT_LOCATION = "Default";

    private static a instance;

    /** Test hooks: the locations with a cached interstitial, and how many were shown. */
    public final Set<String> cachedLocations = new LinkedHashSet<>();
    public int shownCount = 0;

    private k listener;
    private boolean moreAppsCached = false;

    private a() {
    }

    /** Returns the one shared instance. */
    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Sets up the SDK for an app. */
    public void a(Activity activity, String appId, String appSignature, k listener) {
        this.listener = listener;
    }

    /** Starts the session. */
    public void b() {
    }

    /** Activity started. */
    public void a(Activity activity) {
    }

    /** Activity stopped. */
    public void c(Activity activity) {
    }

    /** Caches an interstitial at the default location. */
    public void g() {
        a(DEFAULT_LOCATION);
    }

    /** Caches an interstitial at the given location; the result arrives later on the main looper. */
    public void a(String location) {
        if (listener == null || !listener.a(location)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            cachedLocations.add(location);
            listener.c(location);
        });
    }

    /** Whether an interstitial is cached at the default location. */
    public boolean d() {
        return cachedLocations.contains(DEFAULT_LOCATION);
    }

    /** Whether an interstitial is ready to show (same as d()). */
    public boolean i() {
        return d();
    }

    /** Shows the cached interstitial at the default location, if the listener allows it. */
    public void h() {
        String location = DEFAULT_LOCATION;
        if (!cachedLocations.contains(location) || listener == null || !listener.b(location)) {
            return;
        }
        cachedLocations.remove(location);
        shownCount++;
        listener.h(location);
        listener.e(location);
        listener.f(location);
    }

    /** Whether "more apps" is cached. */
    public boolean j() {
        return moreAppsCached;
    }

    /** Caches "more apps"; the result arrives later on the main looper. */
    public void k() {
        new Handler(Looper.getMainLooper()).post(() -> {
            moreAppsCached = true;
            listener.b();
        });
    }
}
