/*
 * Feeds the listener a sequence of "push" values and checks the MobclickAgent events it records,
 * with the app's versionCode fixed at 20005.
 */
package go.play.plugin.ads.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.umeng.a.a_2;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigListenerTest {

    @Test
    public void versionPushNeedsANewerVersionAnIdIsDeliveredOnceAndShortParamsOrBadNumbersAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 20005;
        OnlineConfigListener listener = new OnlineConfigListener(app);
        MobclickAgent.events.clear();
        // Expected trace: a repeated push is delivered only once, the three-field "0:7:0" and the
        // value containing " 1" add no event, and the others are received, with some also
        // delivered.
        for (String push : new String[] {"1:5:0:old", "1:6:0:new", "1:6:0:new", "0:7:0", "0:7:0:hi", "0:8: 1:hi", "1:v9:0:new"}) {
            a_2.a().setValue("push", push);
            listener.a(new JSONObject());
        }
        // The pushed value is cleared so it does not reach later tests.
        a_2.a().values.clear();
        assertEquals(Arrays.asList("push_5 {status=received}", "push_6 {status=received}", "push_6 {status=delivered}",
                "push_6 {status=received}", "push_7 {status=received}", "push_7 {status=delivered}", "push_v9 {status=received}"), MobclickAgent.events);
    }
}
