/*
 * Lets AdsPlugin.showInterstitial veto an interstitial by name; returning false makes that call
 * return -1 without showing anything.
 */
package go.play.plugin.ads;

public interface AdShowFilter {
	boolean shouldShow(String name);
}
