/*
 * Stores, schedules and shows push notifications through the default SharedPreferences.
 * schedulePush saves the message as Gson JSON under go.play.PUSH_ACTION together with its interval
 * and sets an alarm that broadcasts that action to AdPluginReceiver. deliverPush shows the
 * notification, records its id in last.push.id and removes the stored message. resumePendingPush
 * works out how many days are left for a stored message and either schedules it again or delivers
 * it. Only one message is kept, since each schedule overwrites the same key.
 */
package go.play.plugin.ads.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import go.play.plugin.ads.AdPluginReceiver;
import go.play.plugin.ads.config.AdLogger;

import java.util.HashMap;

public final class PushScheduler {
	// reschedules a stored push, or delivers it once the inactive interval has passed
	public static void resumePendingPush(Context context){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String pendingPush=preferences.getString("go.play.PUSH_ACTION", null);
		// No stored message means none was scheduled or it was already delivered.
		if(pendingPush == null) {
			AdLogger.info("Pusher", "no scheduled push now, yippee!");
		} else {
			long lastOpenTime = preferences.getLong("latest.open", 0);
			// Defaults to 1 day when no interval was saved.
			int interval = preferences.getInt("push.interval", 1);
			// Whole days since the last open, rounded down: 1.5 days gives 1. A missing
			// latest.open reads as 0, giving a very large count.
			int daysFromLastOpen = (int) ((System.currentTimeMillis() - lastOpenTime) / AlarmManager.INTERVAL_DAY);
			if(daysFromLastOpen < interval){
				// With interval 3 and 1 day passed, the push is scheduled 2 days out.
				int remainingDays = interval - daysFromLastOpen;
				Gson gson = new Gson();
				String storedPush = PreferenceManager.getDefaultSharedPreferences(context).getString("go.play.PUSH_ACTION", null);
				if (storedPush != null) {
					try {
						// schedulePush saves the remaining days as the new push.interval, so a
						// later resume compares against that shorter value from the same last-open
						// time.
						PushScheduler.schedulePush(context, gson.fromJson(storedPush, PushMessage.class), remainingDays);
					} catch (JsonSyntaxException e) {
					}
				}
				AdLogger.info("Pusher", "schedule again, daysFromLastOpen:" + daysFromLastOpen);
			}
			else {
				Gson gson = new Gson();
				String storedPush = PreferenceManager.getDefaultSharedPreferences(context).getString("go.play.PUSH_ACTION", null);
				if (storedPush != null) {
					try {
						// Enough days have passed, so the stored push is shown at once and then
						// removed by deliverPush.
						PushScheduler.deliverPush(context, gson.fromJson(storedPush, PushMessage.class));
					} catch (JsonSyntaxException e) {
					}
				}
				AdLogger.info("Pusher", "start push, daysFromLastOpen:" + daysFromLastOpen);
			}
		}
	}

	public static void schedulePush(Context context, PushMessage toDeliver, int after){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, so the interval is stored before the alarm is set.
		preferences.edit().putInt("push.interval", after).commit();
		String content=new Gson().toJson(toDeliver);
		AdLogger.info("Pusher", content);
		preferences.edit().putString("go.play.PUSH_ACTION", content).commit();
		AdLogger.info("Pusher", "schedule push:" + after + " days");
		
		Intent i = new Intent(context, AdPluginReceiver.class);
		i.setAction("go.play.PUSH_ACTION");
		// Request code 0 with no flags reuses an equal pending intent, and AlarmManager replaces
		// any earlier alarm for it, so only the latest schedule fires. RTC_WAKEUP uses wall-clock
		// time and wakes the device; after 2 fires 2 × 86,400,000 ms from now.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+ (AlarmManager.INTERVAL_DAY * after), PendingIntent.getBroadcast(context, 0, i, 0));
	}
	
	public static boolean deliverPush(Context context, PushMessage push){
		String activityName = push.activityName;
		int notifyIcon=push.icon;
		String title=push.title;
		String text=push.message;
		String pushTag=push.tag;
		Intent intent = new Intent();
		intent.setClassName(context, activityName);
		intent.putExtra("pushExtra", pushTag);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
    	// NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP brings an
    	// existing instance forward.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		// FLAG_UPDATE_CURRENT with request code 0 refreshes the extras of an existing pending
		// intent, so pushExtra carries this push's tag.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Posted with notification id 0, so each delivered push replaces the previous one still
		// showing.
		Notification notification = new Notification.Builder(context).setSmallIcon(notifyIcon).setTicker(title).setWhen(when)
				.setContentTitle(title).setContentText(text).setContentIntent(pIntent).build();
		// push delivered
		notificationManager.notify(0, notification);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// last.push.id lets OnlineConfigListener skip this id later; removing the stored message
		// stops resumePendingPush from showing it again.
		preferences.edit().putString("last.push.id", push.id).commit();
		preferences.edit().remove("go.play.PUSH_ACTION").commit();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("status", "delivered");
		// Reported under the same tag as the received event, so both can be matched per push.
		MobclickAgent.onEvent(context, pushTag, map);
		AdLogger.info("Pusher", pushTag + " is delivered");
		// Returns false on every path, including after a successful delivery.
		return false;
	}
}
