/*
 * Checks how showInterstitial picks a network using the static AdConfig.interstitialWeights.
 * Weight index 0 leads to admobInterstitialAdapter and returns 0, index 1 leads to the chartboost
 * object and returns 1, and -1 means nothing was shown. Idling the main looper lets loads posted
 * by a failed or finished show complete.
 */
package go.play.plugin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chartboost.sdk.a;
import com.umeng.a.a_2;

import go.play.plugin.ads.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsPluginTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showInterstitialPicksByWeightCachesTheUnreadyAndFallsBackToTheOther() {
        a_2.a().values.clear();
        AdConfig.interstitialWeights = new int[] {0, 1};
        AdsPlugin ads = new AdsPlugin(Robolectric.buildActivity(Activity.class).setup().get(), "b,i:v,k:s");
        a chartboost = a.a();
        idle();
        // The chartboost object starts with nothing cached, and its shown count is taken as the
        // baseline.
        chartboost.cachedLocations.clear();
        int shown = chartboost.shownCount;

        AdConfig.interstitialWeights = new int[] {0, 0};
        assertEquals(-1, ads.showInterstitial("win"));
        // The weighted pick is admob, which is unready and shows nothing, but after idling it is
        // ready while chartboost still is not.
        AdConfig.interstitialWeights = new int[] {1 << 30, 0};
        assertEquals(-1, ads.showInterstitial("win"));
        idle();
        assertTrue(AdsPlugin.admobInterstitialAdapter.isReady());
        assertFalse(chartboost.i());
        AdConfig.interstitialWeights = new int[] {0, 1};
        assertEquals(-1, ads.showInterstitial("win"));
        idle();
        assertTrue(chartboost.i());

        AdConfig.interstitialWeights = new int[] {1 << 30, 1};
        // Admob shows first and is then unready, so the next call falls back to chartboost, and a
        // third call finds both spent until the looper reloads them.
        assertEquals(0, ads.showInterstitial("win"));
        assertFalse(AdsPlugin.admobInterstitialAdapter.isReady());
        assertEquals(1, ads.showInterstitial("win"));
        assertEquals(shown + 1, chartboost.shownCount);
        assertEquals(-1, ads.showInterstitial("win"));
        idle();
        assertTrue(AdsPlugin.admobInterstitialAdapter.isReady() && chartboost.i());
        // The weights are static, so the default of 5, 5, 0 is put back.
        AdConfig.interstitialWeights = new int[] {5, 5, 0};
    }
}
