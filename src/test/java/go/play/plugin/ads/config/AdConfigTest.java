/*
 * Tests AdConfig's static parsing. parseVendorIds reads comma-separated parts into the five ids
 * that ids() lists, and loadSwitches turns the colon-separated "weight" value into
 * interstitialWeights.
 */
package go.play.plugin.ads.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.a.a_2;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private static String ids() {
        return Arrays.asList(AdConfig.admobBannerUnitId, AdConfig.admobInterstitialUnitId,
                AdConfig.chartboostAppId, AdConfig.chartboostAppSignature, AdConfig.vungleAppId).toString();
    }

    @After
    public void defaults() {
        a_2.a().values.clear();
        AdConfig.interstitialWeights = new int[] {5, 5, 0};
    }

    @Test
    public void parseVendorIdsTakesTheWellFormedPartsAndKeepsTheRest() {
        assertTrue(AdConfig.parseVendorIds(" b1 , i1 : v1 , k1 : s1 "));
        assertEquals("[b1, i1, v1, k1, s1]", ids());
        // A lone part still returns true but changes no id, and later calls change only the ids
        // that their parts set.
        assertTrue(AdConfig.parseVendorIds("b2"));
        assertEquals("[b1, i1, v1, k1, s1]", ids());
        assertTrue(AdConfig.parseVendorIds("b3,i3:v3:s3"));
        assertEquals("[b3, i3, v1, k1, s3]", ids());
        assertTrue(AdConfig.parseVendorIds("b4,i4:v4,k4,x4"));
        assertEquals("[b4, i4, v1, k1, s3]", ids());
    }

    @Test
    public void weightsBecomeZeroWhenNegativeOrNoNumberAndOneFieldKeepsThem() {
        a_2.a().setValue("weight", "4:-2:x");
        AdConfig.loadSwitches(RuntimeEnvironment.getApplication());
        // Both -2 and x become 0, and a single field such as "7" then leaves the previous weights
        // in place.
        assertArrayEquals(new int[] {4, 0, 0}, AdConfig.interstitialWeights);
        a_2.a().setValue("weight", "7");
        AdConfig.loadSwitches(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[] {4, 0, 0}, AdConfig.interstitialWeights);
    }
}
