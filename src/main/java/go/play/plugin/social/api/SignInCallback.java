package go.play.plugin.social.api;

/**
 * Listens for signing in and out.
 */
public interface SignInCallback {

	/**
	 * Called once a sign-in completes.
	 */
	void onSignedIn();

	/**
	 * Called after sign-out. While still connected, the plugin flushes its cache before this call.
	 */
	void onSignedOut();
}
