/*
 * Shows a long toast on the plugin's activity saying sign-in failed; SocialPlugin posts it to the
 * UI thread.
 */
package go.play.plugin.social;

import android.widget.Toast;

final class SignInFailedRunnable implements Runnable {
	final SocialPlugin plugin;

	SignInFailedRunnable(SocialPlugin socialplugin) {
		plugin = socialplugin;
	}

	public final void run() {
		Toast.makeText(plugin.activity, "Sign in Google+ failed, try later again!", Toast.LENGTH_LONG)
				.show();
	}
}
