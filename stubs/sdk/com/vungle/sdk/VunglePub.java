// Stand-in for the Vungle SDK's entry point (VunglePub): plays a video ad and reports its progress.
package com.vungle.sdk;

import android.content.Context;

public final class VunglePub {

    public interface EventListener {
        void onVungleAdEnd();

        void onVungleAdStart();

        void onVungleView(double watched, double length);
    }

    /** Length in seconds of the played ad. */
    public static final double VIDEO_LENGTH = 15.0;

    /** State, readable by tests; appId is null until init. */
    public static String appId;
    public static int playCount = 0;

    private static EventListener listener;

    private VunglePub() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void setEventListener(EventListener eventListener) {
        listener = eventListener;
    }

    /** True once initialised. */
    public static boolean isVideoAvailable(boolean showClose) {
        return appId != null;
    }

    /** Plays an ad to its end, reporting start, one full view and end. Returns false when not initialised. */
    public static boolean displayAdvert() {
        if (appId == null) {
            return false;
        }
        playCount++;
        if (listener != null) {
            listener.onVungleAdStart();
            listener.onVungleView(VIDEO_LENGTH, VIDEO_LENGTH);
            listener.onVungleAdEnd();
        }
        return true;
    }
}
