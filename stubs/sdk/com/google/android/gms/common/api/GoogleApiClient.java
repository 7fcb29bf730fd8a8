// Stand-in for Google Play services' API client (GoogleApiClient), reduced to the API GamesHelper uses.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleApiClient {

    public interface Callbacks {
        void onConnected();

        void onConnectionFailed(int errorCode);
    }

    /** Test hook: result of the following connect() calls; 0 = success, otherwise the failure code. Stays until changed. */
    public static int nextConnectResult = 0;

    private final Context context;
    private final Callbacks callbacks;
    private boolean connected = false;

    public GoogleApiClient(Context context, Callbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Connects (calling onConnected) or calls onConnectionFailed with the code. Does nothing when already connected. */
    public void connect() {
        if (connected) {
            return;
        }
        int code = GooglePlayServicesUtil.a(context);
        if (code == 0) {
            code = nextConnectResult;
        }
        if (code == 0) {
            connected = true;
            if (callbacks != null) {
                callbacks.onConnected();
            }
        } else if (callbacks != null) {
            callbacks.onConnectionFailed(code);
        }
    }

    public void disconnect() {
        connected = false;
    }

    /** Whether the client is connected. */
    public boolean c() {
        return connected;
    }
}
