/*
 * Wraps a backend chosen by a type code and forwards SocialApi calls to it, falling back to
 * PrefsCache while disconnected. The ListenerAdapter built here wraps the caller's sign-in
 * callback, so sign-in events flush the cache before the callback runs. The lifecycle hooks
 * onStart, onStop and onActivityResult pass through only when the backend is a GamesClient.
 */
package go.play.plugin.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import go.play.plugin.social.api.SignInCallback;
import go.play.plugin.social.api.SocialApi;
import go.play.plugin.games.signin.GamesClient;
import go.play.plugin.social.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards calls to a backend. Values sent while disconnected are kept in PrefsCache until a
 * sign-in, or a sign-out while connected, flushes them.
 */
public class SocialPlugin implements SocialApi {

	private SocialApi backend;
	Activity activity;
	Map extras;
	PrefsCache prefsCache;

	public SocialPlugin(final Activity activity, final int backendType) {
		this(activity, backendType, null);
	}

	public SocialPlugin(final Activity activity, final int backendType,
			final SignInCallback signInCallback) {
		this(activity, backendType, signInCallback, false);
	}

	public SocialPlugin(final Activity activity, final int backendType,
			final SignInCallback signInCallback, final boolean trace) {
		this.activity = activity;

		// The adapter reads prefsCache only when an event fires, and the cache is set before the
		// backend that fires events is built.
		final ListenerAdapter listenerAdapter = new ListenerAdapter(this,
				signInCallback);
		this.prefsCache = new PrefsCache(this, activity);

		if (Logger.enabled)
			Logger.info("SocialPlugin", (new StringBuffer())
					.append("SocialPlugin version:").append(
							"2.2.1")
					.toString());

		extras = new HashMap();

		// Only type 0 assigns a backend; for any other code, backend stays null.
		switch (backendType) {
		case 0: {
			backend = new GamesClient(activity, listenerAdapter, trace);
			break;
		}
		}
	}

	public void onStop() {
		if (backend instanceof GamesClient) {
			((GamesClient) backend).signOut();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (backend instanceof GamesClient) {
			((GamesClient) backend).handleActivityResult(requestCode, resultCode);
		}
	}

	/**
	 * Posts a SignInRunnable to the UI thread rather than calling signIn directly.
	 */
	public void startSignIn() {
		activity.runOnUiThread(new SignInRunnable(this));
	}

	@Override
	public boolean isServiceAvailable() {
		return backend.isServiceAvailable();
	}

	@Override
	public void signIn() {
		// Any exception from the backend becomes a failure toast posted to the UI thread instead
		// of propagating.
		try {
			backend.signIn();
		} catch (Exception exception) {
			activity.runOnUiThread(new SignInFailedRunnable(this));
		}
	}

	@Override
	public boolean isConnected() {
		return backend.isConnected();
	}

	@Override
	public void showLeaderboard() {
		// When disconnected, this starts a sign-in instead, and this call does not show the
		// leaderboard afterwards.
		if (isConnected()) {
			backend.showLeaderboard();
		} else {
			signIn();
		}
	}

	@Override
	public void sendMessage(String key) {
		if (isConnected()) {
			backend.sendMessage(key);
		} else {
			// Offline messages are cached as -1 counts, which PrefsCache later replays as
			// messages.
			prefsCache.addInt(key, -1);
		}
	}

	@Override
	public void sendIntValue(String key, int value) {
		if (isConnected()) {
			backend.sendIntValue(key, value);
		} else {
			prefsCache.addInt(key, value);
		}
	}

	@Override
	public void sendLongValue(String key, long value) {
		if (isConnected()) {
			backend.sendLongValue(key, value);
		} else {
			prefsCache.storeLong(key, value);
		}
	}

	public void onStart() {
		if (backend instanceof GamesClient) {
			((GamesClient) backend).signInOnStart();
		}
	}

	public void openPublisherPage(String publisher) {
		Context context = activity;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse((new StringBuffer())
				.append("market://search?q=pub:\"").append(publisher)
				.append("\"").toString()));
		// Falls back to the web search address when no activity handles the market scheme; a
		// second failure propagates.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException exception) {
			intent.setData(Uri.parse((new StringBuffer())
					.append("http://market.android.com/search?q=pub:\"")
					.append(publisher).append("\"").toString()));
			context.startActivity(intent);
		}
	}


	public void showToastOnUiThread(final String text) {
		activity.runOnUiThread(new ToastRunnable(this, text));

	}
}
