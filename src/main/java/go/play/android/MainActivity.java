/*
 * Android activity that starts the brick game with the accelerometer and compass turned off. It
 * then creates the ads and social plugins and keeps them in static fields, which PlatformServices
 * reads on each call. Activity results and the start, stop, pause and resume steps of the activity
 * lifecycle are passed on to those plugins, so the plugins must exist before any of these
 * callbacks run.
 */
package go.play.android;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.umeng.analytics.MobclickAgent;

import go.play.ballsgo.R;
import go.play.brick.BrickGame;
import go.play.plugin.social.SocialPlugin;
import go.play.plugin.ads.AdsPlugin;

import java.util.HashMap;

public class MainActivity extends AndroidApplication {
    private static String adUnitIds;
    private BrickGame brickGame;
    static public  AdsPlugin ads;
    static public  SocialPlugin gameServices;
    static public String appName, storeUrl;

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        gameServices.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void onBackPressed() {
        // While an interstitial is cached, the back press is swallowed and the activity stays
        // open.
        if (!ads.isInterstitialCached()) {
            super.onBackPressed();
        }
    }

	@Override
	public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appName = getString(R.string.app_name);
        storeUrl = "https://play.google.com/store/apps/details?id=" +  getPackageName();
        adUnitIds = "YOUR_AD_UNIT_ID_1, YOUR_AD_UNIT_ID_2: YOUR_APP_KEY_1, YOUR_APP_ID: YOUR_APP_KEY_2";
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
        cfg.useCompass = false;
		// The game gets a PlatformServices, which looks up MainActivity.ads and gameServices at
		// call time rather than holding them.
		brickGame = new BrickGame(new PlatformServices());
		initialize(brickGame, cfg);

        ads = new AdsPlugin(this, adUnitIds);
        // Interstitial requests go through AdFrequencyFilter, so only some of them reach the
        // screen.
        ads.setShowFilter(new AdFrequencyFilter(this));
        gameServices = new SocialPlugin(this, 0);

        // report the opened push payload as viewed
        String extra = getIntent().getStringExtra("pushExtra");
        // Only launches that carry a pushExtra string are reported. That string becomes the
        // analytics event id.
        if (extra != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("status", "viewed");
            MobclickAgent.onEvent(this, extra, map);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ads.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ads.onStart();
        gameServices.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ads.onStop();
        gameServices.onStop();
    }

}
