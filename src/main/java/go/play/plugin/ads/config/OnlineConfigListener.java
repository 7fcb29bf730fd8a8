/*
 * Handles the online-config callback a(JSONObject): when data arrives it re-reads the ad switches
 * and vendor ids through AdConfig, then parses the push entry and shows a notification now,
 * schedules it, or drops it. A push is dropped when its interval is not a number, when a
 * version-update push targets a version the app already has, or when its id equals the last
 * delivered id that PushScheduler records. Receipt is reported to MobclickAgent as an event under
 * push_<id>.
 */
package go.play.plugin.ads.config;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.umeng.a.g;
import com.umeng.analytics.MobclickAgent;

import go.play.plugin.ads.push.PushMessage;
import go.play.plugin.ads.push.PushScheduler;

import org.json.JSONObject;

import java.util.HashMap;

final class OnlineConfigListener implements g {
	final Context context;
	
	OnlineConfigListener(Context ctx) {
		this.context = ctx;
	}
	
	@Override
	public final void a(JSONObject data) {
		AdLogger.info("UmengUtils", "umeng onlineConfig onDataReceived event triggered:" + data);
		// A null payload skips everything, including the reload of switches.
		if(data != null){
			AdLogger.info("UmengUtils", data.toString());
			AdConfig.loadSwitches(context);
			String pushconfig=com.umeng.a.a_2.a().a(context ,"push");
			AdLogger.info("UmengUtils", "push config:" + pushconfig);
			String[] pushFields=pushconfig.split(":");
			// format: type:push id:inactive interval:message
			int validFieldsCount = 4;
			// Fewer than four fields means no push; extra colons split the message, so
			// "2:7:3:Hi:there" gives detail "Hi" and the rest is lost.
			if(pushFields.length>=validFieldsCount){
				AdLogger.info("UmengUtils", "valid push content:" + pushFields[0]);
				String type = pushFields[0];
				String pushId = pushFields[1];
				int after;
				try {
					after = Integer.parseInt(pushFields[2]);
				} catch (NumberFormatException e) {
					// a push whose interval is not a number is skipped
					AdLogger.error("UmengUtils", e.getMessage());
					return;
				}
				String detail = pushFields[3];
				String pushTag="push_" + pushId;
				AdLogger.info("UmengUtils", "valid push content, type:" + type + "; push id:" + pushId + ";inactive interval:" + after + ";msg:" + detail);
		    	HashMap<String, String> map = new HashMap<String, String>();
		    	map.put("status", "received");
		    	// The received event is sent before the version and duplicate checks, so it also
		    	// counts pushes that are never shown.
		    	MobclickAgent.onEvent(context,pushTag,map);
				AdLogger.info("UmengUtils", pushTag + " is received");
				try{
					PackageInfo info=context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					int versionCode = info.versionCode;
					String appName=info.applicationInfo.loadLabel(context.getPackageManager()).toString();
					int notifyIcon=info.applicationInfo.icon;
					boolean validPush = false;
					if("1".equals(type)){
						AdLogger.info("UmengUtils", "it's a version update push! current ver:" + versionCode + "; update version:" + pushId);
						// Only the last four digits of versionCode are compared: 20105 gives 105,
						// so pushId 106 is valid and 105 is not. A non-numeric pushId throws and
						// is caught below.
						if(info.versionCode % 10000 < Integer.parseInt(pushId)){
							validPush = true;
						}
					} else {
						validPush = true;
					}
					
					if(validPush){
						SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
						// Same id as the last delivered push: nothing is shown or scheduled.
						if(preferences.getString("last.push.id", "").equals(pushId)) {
							AdLogger.info("UmengUtils", "push is already deliverd,bye! push id:" + pushId);
						}else {
							// The notification always opens this fixed activity.
							PushMessage push = new PushMessage(pushId, notifyIcon, appName, detail, pushTag, "go.play.android.MainActivity");
							long last = preferences.getLong("latest.open", 0);
							// With after 3, the push is shown now if the app was last opened more
							// than three days ago; otherwise it is scheduled a full three days
							// from now, not for the time left. A missing latest.open reads as 0,
							// the epoch.
							if (System.currentTimeMillis() - last > AlarmManager.INTERVAL_DAY * after) {
								PushScheduler.deliverPush(context, push);
								AdLogger.info("UmengUtils", "push will deliver now!");
							} else {
								PushScheduler.schedulePush(context, push, after);
							}
						}
					}
				} catch(PackageManager.NameNotFoundException | NumberFormatException e){
					// Only logged; the push is dropped.
					AdLogger.error("UmengUtils", e.getMessage());
				}
			}
		}
	}
	
}
