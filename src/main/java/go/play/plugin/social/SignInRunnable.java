package go.play.plugin.social;

/**
 * Starts the sign-in. It is posted to the UI thread.
 */
final class SignInRunnable implements Runnable {
	final SocialPlugin plugin;

	SignInRunnable(SocialPlugin socialplugin) {
		plugin = socialplugin;
	}

	public final void run() {
		plugin.signIn();
	}
}
