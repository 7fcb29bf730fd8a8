/*
 * Checks startup: the splash screen is still showing after 1.5 seconds and then gives way to the
 * menu, by which time the ad ids are read into AdConfig, the three ad adapters exist and one more
 * update request has been counted.
 */
package go.play.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.a.a_2;

import go.play.brick.screen.MenuScreen;
import go.play.framework.game.SplashScreen;
import go.play.host.Phone;
import go.play.plugin.ads.AdsPlugin;
import go.play.plugin.ads.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsUntilAssetsLoadThenMenu() {
        // The count is read before the phone starts, so the final check compares a difference of
        // one rather than an absolute value.
        int configRequests = a_2.a().updateRequests;
        Phone phone = Phone.start();
        phone.seconds(1.5f);
        assertTrue(phone.screen() instanceof SplashScreen);
        phone.waitFor(MenuScreen.class);
        assertEquals("YOUR_AD_UNIT_ID_1", AdConfig.admobBannerUnitId);
        assertEquals("YOUR_AD_UNIT_ID_2", AdConfig.admobInterstitialUnitId);
        assertEquals("YOUR_APP_KEY_1", AdConfig.chartboostAppId);
        assertEquals("YOUR_APP_ID", AdConfig.chartboostAppSignature);
        assertEquals("YOUR_APP_KEY_2", AdConfig.vungleAppId);
        assertTrue(AdsPlugin.admobInterstitialAdapter != null && AdsPlugin.chartboostAdapter != null && AdsPlugin.vungleAdapter != null);
        assertEquals(configRequests + 1, a_2.a().updateRequests);
    }
}
