package go.play.plugin.games.signin;

import android.app.Activity;

/**
 * Readable names for the codes a sign-in reports; an unknown code reads as its number.
 */
public final class SignInErrorCodes {

	// the player signed out from the games screens
	public static final int RESULT_RECONNECT_REQUIRED = 10001;

	public static String serviceErrorCodeToString(int serviceErrorCode) {
		switch (serviceErrorCode) {
			case 0:
				return "SUCCESS";
			case 1:
				return "SERVICE_MISSING";
			case 4:
				return "SIGN_IN_REQUIRED";
			case 7:
				return "NETWORK_ERROR";
			default:
				return String.valueOf(serviceErrorCode);
		}
	}

	public static String activityResultCodeToString(int activityResultCode) {
		switch (activityResultCode) {
			case Activity.RESULT_OK:
				return "RESULT_OK";
			case Activity.RESULT_CANCELED:
				return "RESULT_CANCELED";
			case RESULT_RECONNECT_REQUIRED:
				return "RESULT_RECONNECT_REQUIRED";
			default:
				return String.valueOf(activityResultCode);
		}
	}
}
