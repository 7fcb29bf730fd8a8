package go.play.plugin.games.signin;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

import go.play.plugin.social.log.Logger;

/**
 * Connects the games client and reports the outcome to the SignInListener. A sign-out is reported
 * as a failure while the client is still connected, so the listener can still send.
 */
public final class GamesHelper implements GoogleApiClient.Callbacks {
	public GoogleApiClient apiClient;
	/**
	 * Automatic sign-ins left; each signIn(Activity) uses one.
	 */
	public int autoSignInAttempts = 3;
	public boolean debugLogEnabled = false;
	private final Activity activity;
	private SignInListener listener;
	private boolean inProgress = false;
	/**
	 * Set once connected and cleared when the player signs out from the games screens; while set,
	 * signIn(Activity) connects again without using an automatic attempt.
	 */
	private boolean connectOnStart = false;

	public GamesHelper(Activity activity) {
		this.activity = activity;
		apiClient = new GoogleApiClient(activity, this);
	}

	public void setSignInListener(SignInListener listener) {
		this.listener = listener;
	}

	public void debugLog(String message) {
		if (debugLogEnabled) Logger.info("GamesHelper", message);
	}

	public void connect() {
		if (inProgress) return;
		setInProgress(true);
		apiClient.connect();
	}

	public void disconnect() {
		if (apiClient.c()) {
			listener.onSignInFailure();
			apiClient.disconnect();
		}
	}

	public void signIn(Activity activity) {
		if (connectOnStart) {
			connect();
		} else if (autoSignInAttempts > 0) {
			autoSignInAttempts--;
			connect();
		}
	}

	public void onActivityResult(int requestCode, int responseCode) {
		debugLog("onActivityResult " + requestCode + ": " + SignInErrorCodes.activityResultCodeToString(responseCode));
		if (responseCode == SignInErrorCodes.RESULT_RECONNECT_REQUIRED) {
			connectOnStart = false;
			disconnect();
		}
	}

	public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
	}

	@Override
	public void onConnected() {
		connectOnStart = true;
		activity.runOnUiThread(new ResetRunnable(this));
		listener.onSignInSuccess();
	}

	@Override
	public void onConnectionFailed(int errorCode) {
		debugLog(new SignInFailureReason(errorCode).toString());
		activity.runOnUiThread(new ResetRunnable(this));
		listener.onSignInFailure();
	}
}
