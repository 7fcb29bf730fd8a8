/*
 * Shows a given message as a long toast on the plugin's activity, posted to the UI thread by
 * SocialPlugin.
 */
package go.play.plugin.social;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final SocialPlugin plugin;
	final String message;

	ToastRunnable(SocialPlugin socialPlugin, String message) {
		plugin = socialPlugin;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(plugin.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
