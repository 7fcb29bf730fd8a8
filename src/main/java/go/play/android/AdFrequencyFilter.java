/*
 * Decides which interstitial requests are shown. Each shouldShow call counts one request of its
 * kind. Only every third "fail" request passes, and only every second "pause" or other request:
 * fail calls 1, 2 and 3 give false, false, true.
 */
package go.play.android;

import go.play.plugin.ads.AdShowFilter;

class AdFrequencyFilter implements AdShowFilter {

    int failCount, pauseCount, otherCount;
    final MainActivity activity;

    AdFrequencyFilter(MainActivity activity) {
        this.activity = activity;
        failCount = pauseCount = otherCount = 0;
    }

    @Override
    public boolean shouldShow(String adType) {
        if ("fail".equals(adType)) {
            failCount ++;
            return failCount % 3 == 0;
        } else if ("pause".equals(adType)) {
            pauseCount ++;
            return pauseCount % 2 == 0;
        } else {
            otherCount ++;
            return otherCount % 2 == 0;
        }
    }
}
