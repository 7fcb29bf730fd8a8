package go.play.plugin.ads.config;

import android.util.Log;

/**
 * Logging for the ads plugin; the debug-level calls log only when debugEnabled is set.
 */
public abstract class AdLogger {

	public static boolean debugEnabled = false;

	public static void log(String source, String message) {
		if (debugEnabled) {
			Log.d("go.play", source + ": " + message);
		}
	}

	public static void logDebug(String source, String message) {
		log(source, message);
	}

	public static void info(String source, String message) {
		Log.i("go.play", source + ": " + message);
	}

	public static void error(String source, String message) {
		Log.e("go.play", source + ": " + message);
	}
}
