// Stand-in for the Umeng analytics SDK's MobclickAgent: records events and the session state.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MobclickAgent {
    /** Test hooks: recorded events as "id {key=value, ...}" (keys sorted), and the session state. */
    public static final List<String> events = new ArrayList<>();
    public static boolean resumed = false;
    /** The flag last passed to a(boolean). */
    public static boolean flag = false;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String id, Map<String, String> params) {
        events.add(id + " " + (params == null ? "{}" : new TreeMap<>(params)));
    }

    /** Event with parameters (same as onEvent). */
    public static void a(Context context, String id, Map<String, String> params) {
        onEvent(context, id, params);
    }

    /** Session resume. */
    public static void a(Context context) {
        resumed = true;
    }

    /** Session pause. */
    public static void b(Context context) {
        resumed = false;
    }

    public static void a(boolean value) {
        flag = value;
    }
}
