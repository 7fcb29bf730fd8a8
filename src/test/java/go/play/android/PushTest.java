/*
 * Robolectric test of remote values and push delivery: values set on a_2.a() turn the banner off,
 * replace the interstitial weights and set the VunglePub app id, and a push value schedules an
 * alarm. Firing the alarm posts notification 0 whose content intent opens MainActivity, and
 * MobclickAgent records the push's received, delivered and viewed events. The @After hook clears
 * the values and restores the default weights for later tests.
 */
package go.play.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.umeng.a.a_2;
import com.umeng.analytics.MobclickAgent;
import com.vungle.sdk.VunglePub;

import go.play.host.Phone;
import go.play.plugin.ads.config.AdConfig;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void defaults() {
        a_2.a().values.clear();
        AdConfig.interstitialWeights = new int[] {5, 5, 0};
    }

    @Test
    public void onlineDataAppliesTheSwitchesAndAPushIsScheduledThenDeliveredAndOpensTheApp() {
        a_2.a().values.clear();
        MobclickAgent.events.clear();
        Phone phone = Phone.start();
        a_2.a().setValue("banner", "0");
        a_2.a().setValue("weight", "2:3");
        a_2.a().setValue("ads", "b,i:v,k:s2");
        a_2.a().setValue("push", "0:7:2:Come back!");
        a_2.a().a(phone.activity);
        // Idling the main looper lets the work queued by a_2.a().a(...) run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdConfig.bannerEnabled);
        assertArrayEquals(new int[] {2, 3}, AdConfig.interstitialWeights);
        assertEquals("s2", VunglePub.appId);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) phone.activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm is set two days ahead of now, allowing a minute for the test's own run time.
        assertEquals(2 * AlarmManager.INTERVAL_DAY, alarm.triggerAtTime - System.currentTimeMillis(), 60_000);
        NotificationManager manager = (NotificationManager) phone.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The last-open time is moved three days back before the alarm fires; with it, firing
        // posts the notification checked below, titled with the app name and using the app icon.
        PreferenceManager.getDefaultSharedPreferences(phone.activity).edit()
                .putLong("latest.open", System.currentTimeMillis() - 3 * AlarmManager.INTERVAL_DAY).commit();
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Balls Go", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Come back!", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(phone.activity.getApplicationInfo().icon, notification.getSmallIcon().getResId());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        Phone.start(open);
        // Four events are expected: received, delivered and viewed for push 7, then received again
        // from the start through the notification's intent; afterwards no alarm remains scheduled.
        assertEquals(Arrays.asList("push_7 {status=received}", "push_7 {status=delivered}", "push_7 {status=viewed}",
                "push_7 {status=received}"), MobclickAgent.events);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
