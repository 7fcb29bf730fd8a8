// Stand-in for Google Play services' availability check (GooglePlayServicesUtil).
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    /** Test hook: 0 = Play services available, anything else is the error code (default 1 = service missing). */
    public static int status = 1;

    private GooglePlayServicesUtil() {
    }

    /** Returns 0 when Play services are available, otherwise the error code (1 = service missing). */
    public static int a(Context context) {
        return status;
    }
}
