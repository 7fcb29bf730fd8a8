// Stand-in for the Umeng online config SDK's listener: receives the online parameters.
package com.umeng.a;

import org.json.JSONObject;

public interface g {
    void a(JSONObject data);
}
