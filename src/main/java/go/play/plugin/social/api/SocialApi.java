/*
 * Operations a social backend offers: sign-in, connection state, leaderboard display and sending
 * keyed values.
 */
package go.play.plugin.social.api;

public interface SocialApi {

	boolean isServiceAvailable();

	void signIn();

	boolean isConnected();

	void showLeaderboard();

	void sendMessage(String key);
	
	void sendIntValue(String key, int value);
	
	void sendLongValue(String key, long value);
}
