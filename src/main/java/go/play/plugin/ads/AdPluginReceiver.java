package go.play.plugin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import go.play.plugin.ads.push.PushScheduler;

/**
 * Fired by the push alarm: delivers the stored push, or schedules it again.
 */
public class AdPluginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PushScheduler.resumePendingPush(context);
	}
}
