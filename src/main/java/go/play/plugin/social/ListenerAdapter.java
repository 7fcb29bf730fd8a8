package go.play.plugin.social;

import go.play.plugin.social.api.SignInCallback;

/**
 * Flushes cached values on sign-in, and on sign-out while still connected, before passing the
 * event on.
 */
final class ListenerAdapter implements SignInCallback
{

	final SignInCallback callback;
	final SocialPlugin plugin;

	ListenerAdapter(SocialPlugin plugin, SignInCallback callback)
	{
		this.plugin = plugin;
		this.callback = callback;
	}

	public final void onSignedIn()
	{
		plugin.prefsCache.flush();
		if(callback != null)
			callback.onSignedIn();
	}

	public final void onSignedOut()
	{
		// The flush runs before the callback, so cached values are replayed first. Without a
		// connection (a failed sign-in) they stay cached.
		if(plugin.isConnected())
			plugin.prefsCache.flush();
		if(callback != null)
			callback.onSignedOut();
	}

}
