/*
 * Robolectric tests of the Android services around the game, driven through a simulated Phone:
 * ranking and like buttons with Play Games sign-in, the more-games market link and its web
 * fallback, interstitials on pause and back with the bottom banner, analytics events and session,
 * and the interstitial frequency filter. Each test reaches the menu, taps screen points and then
 * checks recorded library state such as toasts, started intents, event lists and counters. The
 * @After hook puts the Play Services status back to 1 for the next test.
 */
package go.play.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.chartboost.sdk.a;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.umeng.a.a_2;
import com.umeng.analytics.MobclickAgent;

import go.play.brick.screen.MenuScreen;
import go.play.host.Phone;
import go.play.plugin.ads.AdsPlugin;
import go.play.plugin.ads.config.AdConfig;
import go.play.plugin.games.signin.SignInErrorCodes;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {

    /**
     * Empties a_2.a().values first so no values carry over from an earlier test, then waits for
     * the menu screen so taps land on it.
     */
    private static Phone menu() {
        a_2.a().values.clear();
        Phone phone = Phone.start();
        phone.waitFor(MenuScreen.class);
        return phone;
    }

    @After
    public void noPlayServices() {
        GooglePlayServicesUtil.status = 1;
    }

    @Test
    public void rankingToastsWithoutPlayServicesElseSignsInThenOpensLeaderboards() {
        // With status 1 the first tap at this point only shows the no-services toast, starting no
        // sign-in.
        GooglePlayServicesUtil.status = 1;
        Phone phone = menu();
        phone.tap(200, 170);
        assertEquals("Ranking is not available for no Google Play Services found!", ShadowToast.getTextOfLatestToast());
        GooglePlayServicesUtil.status = 0;
        GoogleApiClient.nextConnectResult = 0;
        // With status 0 and a connect result of 0 the same tap signs in; this tap only connects,
        // and the null check confirms no activity was started.
        phone.tap(200, 170);
        assertTrue(MainActivity.gameServices.isConnected());
        assertNull(shadowOf(phone.activity).getNextStartedActivityForResult());
        // Once connected, a third tap opens the leaderboards, with request code 9999 as asserted.
        phone.tap(200, 170);
        IntentForResult started = shadowOf(phone.activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARDS, started.intent.getAction());
        assertEquals(9999, started.requestCode);
    }

    @Test
    public void likeSignsInSendsTheScoreKeptOfflineAndReconnectsAfterAStopUntilSignedOut() {
        GooglePlayServicesUtil.status = 0;
        GoogleApiClient.nextConnectResult = 0;
        Games.h.scores.clear();
        Phone phone = menu();
        // The score is submitted before any sign-in; the check after the tap shows it was kept and
        // sent once the connection came up.
        phone.game().tracker.submitScore("Classic", 42);
        phone.tap(290, 170);
        assertTrue(MainActivity.gameServices.isConnected());
        assertEquals(Long.valueOf(42), Games.h.scores.get("Classic"));
        // Stopping the activity disconnects and starting it again reconnects with no further tap.
        phone.pause();
        phone.controller.stop();
        assertFalse(MainActivity.gameServices.isConnected());
        phone.controller.start();
        assertTrue(MainActivity.gameServices.isConnected());
        // A RESULT_RECONNECT_REQUIRED result disconnects, and after it a stop and start no longer
        // reconnect.
        phone.activity.onActivityResult(9999, SignInErrorCodes.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(MainActivity.gameServices.isConnected());
        phone.controller.stop().start();
        assertFalse(MainActivity.gameServices.isConnected());
    }

    @Test
    public void moreGamesOpensThePublisherInTheMarketElseOnTheWeb() {
        Phone phone = menu();
        phone.tap(380, 170);
        assertEquals("market://search?q=pub:\"go.play\"", shadowOf(phone.activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes a start fail when nothing resolves the intent, so once only
        // the web address has a resolver the second tap opens that instead of the market link.
        shadowOf(phone.activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pub:\"go.play\""));
        shadowOf(phone.activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        phone.tap(380, 170);
        assertEquals(web.getData(), shadowOf(phone.activity).getNextStartedActivity().getData());
    }

    @Test
    public void everySecondPauseAsksChartboostWhileBackIsSwallowedAndTheBannerLoadsAtTheBottom() {
        // The weights and banner flag are set before the phone starts.
        AdConfig.interstitialWeights = new int[] {0, 1};
        AdConfig.bannerEnabled = true;
        a chartboost = a.a();
        Phone phone = menu();
        AdView banner = AdsPlugin.admobBannerAdapter.adView;
        // The banner is anchored to the bottom of its layout, loaded and attached to the
        // activity's window.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue(banner.loaded && banner.getRootView() == phone.activity.getWindow().getDecorView());
        chartboost.cachedLocations.clear();
        int shown = chartboost.shownCount;
        // The tap starts a game, so back presses alternate pause and resume: after pause one
        // chartboost.i() is still false, after pause two it is true.
        phone.tap(240, 410);
        phone.key(KeyEvent.KEYCODE_BACK);
        assertFalse(chartboost.i());
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(chartboost.i());
        // While chartboost.i() is true a back press leaves the activity open; four more back keys
        // raise shownCount by exactly one, and after cachedLocations is cleared a back press
        // finishes the activity.
        phone.activity.onBackPressed();
        assertFalse(phone.activity.isFinishing());
        for (int i = 0; i < 4; i++) phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals(shown + 1, chartboost.shownCount);
        chartboost.cachedLocations.clear();
        phone.activity.onBackPressed();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void analyticsGetsEventsAndTheSessionAndPauseCancelsNotificationZero() {
        MobclickAgent.events.clear();
        Phone phone = Phone.start();
        HashMap<String, String> map = new HashMap<>();
        map.put("tile index", "2");
        phone.game().tracker.logEvent("tile_error", map);
        MainActivity.ads.trackEvent("shop", new HashMap<>(), 3);
        // The Tracker event and the direct ads event both reach MobclickAgent, the second with its
        // count 3 under __ct__.
        assertEquals(Arrays.asList("tile_error {tile index=2}", "shop {__ct__=3}"), MobclickAgent.events);
        assertTrue(MobclickAgent.resumed);
        NotificationManager manager = (NotificationManager) phone.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 0 is posted so the pause can be seen to cancel it, alongside the session
        // going from resumed to paused and back.
        manager.notify(0, new Notification.Builder(phone.activity).setSmallIcon(android.R.drawable.star_on).build());
        phone.pause();
        assertFalse(MobclickAgent.resumed);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        phone.controller.resume();
        assertTrue(MobclickAgent.resumed);
    }

    @Test
    public void frequencyFilterPassesEveryThirdFailAndEverySecondPauseOrOtherName() {
        // Traced result: fail fail fail gives 0 0 1, since fails pass every third; pause, pause,
        // win, over, pause share one count and give 0 1 0 1 0, every second passing; the later
        // fails give 0 0 1 again.
        AdFrequencyFilter filter = new AdFrequencyFilter(null);
        StringBuilder passed = new StringBuilder();
        for (String name : "fail fail fail pause pause win fail fail fail over pause".split(" ")) {
            passed.append(filter.shouldShow(name) ? 1 : 0);
        }
        assertEquals("00101000110", passed.toString());
    }
}
