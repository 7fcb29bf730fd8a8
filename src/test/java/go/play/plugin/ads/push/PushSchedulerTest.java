/*
 * Tests PushScheduler against the default preferences, the alarm manager and the notification
 * manager. A push is scheduled for 3 days and the "latest.open" time is moved back, and then
 * resumePendingPush either shows the push now or sets an alarm.
 */
package go.play.plugin.ads.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushSchedulerTest {

    @Test
    public void pendingPushIsDeliveredOnceTheDaysPassedSinceTheLastOpenElseWaitsTheWholeDaysLeft() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long day = AlarmManager.INTERVAL_DAY, now = System.currentTimeMillis();
        PushMessage push = new PushMessage("9", 1, "t", "m", "push_9", "go.play.android.MainActivity");
        PushScheduler.schedulePush(app, push, 3);
        // The last open was one second more than three days ago, so the push is shown at once,
        // recorded as the last id, and its pending entry is removed.
        prefs.edit().putLong("latest.open", now - 3 * day - 1000).commit();
        PushScheduler.resumePendingPush(app);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("9", prefs.getString("last.push.id", null));
        assertNull(prefs.getString("go.play.PUSH_ACTION", null));

        push.id = "10";
        PushScheduler.schedulePush(app, push, 3);
        // Only 1.5 of the 3 days have passed, so the alarm is set two whole days from now, within
        // a minute, and the last id stays 9.
        prefs.edit().putLong("latest.open", now - day * 3 / 2).commit();
        PushScheduler.resumePendingPush(app);
        assertEquals(now + 2 * day, alarms.peekNextScheduledAlarm().triggerAtTime, 60_000);
        assertEquals("9", prefs.getString("last.push.id", null));
    }
}
