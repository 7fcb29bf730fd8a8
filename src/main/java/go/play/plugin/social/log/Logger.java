/*
 * Writes info and error lines under one shared tag, prefixed by the source, only while the static
 * enabled flag is true.
 */
package go.play.plugin.social.log;

import android.util.Log;

public abstract class Logger {

	public static boolean enabled = true;
	
	
	public static void info(String source,String message){
		if (enabled) {
			Log.i("go.play", source + ": " +message);
		}
		
	}
	

	public static void error(String source,String message){
		if (enabled) Log.e("go.play", source + ": " +message);
	}
}
