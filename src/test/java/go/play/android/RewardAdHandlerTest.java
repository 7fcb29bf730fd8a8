/*
 * Checks that RewardAdHandler runs its reward callback once progress passes a third of the length:
 * 4.9 of 15 gives none, 5.5 gives one, and 15 adds no second.
 */
package go.play.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RewardAdHandlerTest {

    @Test
    public void rewardFiresOncePastAThird() {
        int[] rewards = {0};
        RewardAdHandler handler = new RewardAdHandler(new PlatformServices(), () -> rewards[0]++);
        handler.onProgress(4.9, 15);
        assertEquals(0, rewards[0]);
        handler.onProgress(5.5, 15);
        assertEquals(1, rewards[0]);
        handler.onProgress(15, 15);
        assertEquals(1, rewards[0]);
    }
}
