// Stand-in for the Umeng online config SDK's agent: holds the online parameters and hands them to the listener.
package com.umeng.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    private static a_2 instance;

    /** Test hooks: the online values, and how many updates were requested. */
    public final Map<String, String> values = new LinkedHashMap<>();
    public int updateRequests = 0;

    private g listener;

    private a_2() {
    }

    /** Returns the one instance. */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Test hook: puts an online value. */
    public void setValue(String key, String value) {
        values.put(key, value);
    }

    /** Requests an update; the values arrive later on the main looper, to the listener set by then. */
    public void a(Context context) {
        updateRequests++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(new JSONObject(values));
            }
        });
    }

    public void a(g listener) {
        this.listener = listener;
    }

    /** Returns the stored value, "" for an unknown key. */
    public String a(Context context, String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
