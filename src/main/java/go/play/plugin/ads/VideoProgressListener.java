/*
 * Receives current and total playback time of a video ad, forwarded by VungleListener.
 */
package go.play.plugin.ads;

public interface VideoProgressListener {
	public void onProgress(double currentTime, double totalTime);
}
