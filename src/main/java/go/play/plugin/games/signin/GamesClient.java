/*
 * Exposes Google Play Games sign-in, score and leaderboard calls through the SocialApi interface,
 * with GamesHelper doing the connection work. It registers itself as the helper's SignInListener
 * and relays success and failure to the SignInCallback given at construction. Sign-in calls do
 * nothing when isServiceAvailable is false. The API calls fetch helper.apiClient through
 * getApiClient, which throws when no client exists.
 */
package go.play.plugin.games.signin;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import go.play.plugin.social.api.SignInCallback;
import go.play.plugin.social.api.SocialApi;

public final class GamesClient implements SignInListener,SocialApi 
{
	protected boolean debugLogEnabled = false;
	private Activity activity;
	private SignInCallback listener;
	private GamesHelper helper;
	
	public GamesClient(Activity activity, SignInCallback listener,boolean autoSignIn) 
	{
		this.activity = activity;
		this.listener = listener ;
		helper =new GamesHelper(activity);
		helper.setSignInListener(this); 
		
		// no automatic sign-in attempts unless requested
		if (!autoSignIn)  helper.autoSignInAttempts = 0;
		if (debugLogEnabled){
			if (helper.debugLogEnabled = debugLogEnabled)
				helper.debugLog("Debug log enabled.");
		}
	}
	
	private GoogleApiClient getApiClient() {
		if (helper.apiClient == null) {
			// Throws IllegalStateException rather than returning null.
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return helper.apiClient;
	}

	public void handleActivityResult(int requestCode, int responseCode) {
		if (isServiceAvailable())
			helper.onActivityResult(requestCode,responseCode);
	}		
		
	public void signInOnStart() { if (isServiceAvailable()) helper.signIn(activity);	 } 
	public void signOut() { if (isServiceAvailable()) helper.disconnect();	  }
	
	/**
	 * Neither sendMessage nor sendIntValue checks isConnected, so both throw IllegalStateException
	 * when the helper has no client.
	 */
	@Override   public void sendMessage(String data) {  Games.g.a(getApiClient(),data); }
	
	@Override  public void sendIntValue(String data, int value)  { Games.g.a(getApiClient(), data,value); }
	
	/**
	 * Checks isConnected first, so this does nothing while signed out instead of throwing.
	 */
	@Override  public void sendLongValue(String data, long value) {
		if (isConnected())
			Games.h.a(getApiClient(),data,value);
	}

	/**
	 * Skipped while already connected, so repeated calls do not reconnect.
	 */
	@Override public void signIn() {  if (isServiceAvailable() && !isConnected()) helper.connect();  }	
	/**
	 * True only if the service check passes, a client exists and its c() returns true.
	 */
	@Override public boolean isConnected() {  return isServiceAvailable() ? helper.apiClient != null && helper.apiClient.c() : false;  }	
	@Override public void showLeaderboard() {  if (isConnected()) activity.startActivityForResult(Games.h.a(getApiClient()), 9999);  }

	// true when Google Play services are available on the device
	@Override public boolean isServiceAvailable() {  return (GooglePlayServicesUtil.a(activity) == 0);   }

	/**
	 * A null callback is allowed; both sign-in results are then dropped.
	 */
	@Override  public void onSignInSuccess() {  if (listener != null) listener.onSignedIn();	 }
	@Override  public void onSignInFailure() {  if (listener != null) listener.onSignedOut();	 }
}
