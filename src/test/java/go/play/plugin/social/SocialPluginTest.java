/*
 * Tests SocialPlugin's offline caching, with Play services classes whose static fields set the
 * outcome. Values sent before signing in are cached: int values add up, long values keep the
 * latest, and messages unlock by name. A new plugin on the same activity still has them, and a
 * failed connect keeps them. A successful sign-in sends them and empties the cache, which is
 * checked by reading it back through PrefsCache.
 */
package go.play.plugin.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialPluginTest {

    @Test
    public void offlineValuesAddUpOrReplaceSurviveARestartAndAFailedSignInAndAreReplayedOnSignIn() {
        GooglePlayServicesUtil.status = 0;
        GoogleApiClient.nextConnectResult = 0;
        Games.g.increments.clear();
        Games.g.unlocked.clear();
        Games.h.scores.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SocialPlugin before = new SocialPlugin(activity, 0);
        before.sendIntValue("steps", 3);
        before.sendIntValue("steps", 4);
        before.sendMessage("first");
        before.sendLongValue("best", 10);
        before.sendLongValue("best", 120);

        SocialPlugin plugin = new SocialPlugin(activity, 0);
        // A connect result of 4 makes this sign-in fail, and the retry with 0 connects and replays
        // 3 + 4 = 7 steps, the unlock and the score of 120.
        GoogleApiClient.nextConnectResult = 4;
        plugin.signIn();
        GoogleApiClient.nextConnectResult = 0;
        plugin.signIn();
        assertTrue(plugin.isConnected());
        assertEquals(Integer.valueOf(7), Games.g.increments.get("steps"));
        assertTrue(Games.g.unlocked.contains("first"));
        assertEquals(Long.valueOf(120), Games.h.scores.get("best"));
        PrefsCache reloaded = new PrefsCache(plugin, activity);
        assertTrue(reloaded.intValues.isEmpty() && reloaded.longValues.isEmpty());
        // The status is left at 1 for the tests that follow.
        GooglePlayServicesUtil.status = 1;
    }

    @Test
    public void aSignInThatThrowsShowsTheFailureToast() {
        // With a second argument of 1, signIn ends in the failure toast.
        new SocialPlugin(Robolectric.buildActivity(Activity.class).setup().get(), 1).signIn();
        assertEquals("Sign in Google+ failed, try later again!", ShadowToast.getTextOfLatestToast());
    }
}
