/*
 * Sign-in outcome callbacks; GamesClient implements them to relay results to its SignInCallback.
 */
package go.play.plugin.games.signin;

public interface SignInListener
{
    public void onSignInFailure();
    public void onSignInSuccess();
}
