package go.play.plugin.ads.push;

/**
 * One push notification, stored as JSON by PushScheduler until it is delivered.
 */
public final class PushMessage {
	public String id;
	public int icon;
	public String title;
	public String message;
	public String tag;
	public String activityName;

	public PushMessage(String id, int icon, String title, String message, String tag, String activityName) {
		this.id = id;
		this.icon = icon;
		this.title = title;
		this.message = message;
		this.tag = tag;
		this.activityName = activityName;
	}
}
