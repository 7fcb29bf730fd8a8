package go.play.framework.game.util;

import java.util.Random;

public abstract class RandomUtil {
    private final static Random random = new Random();

    // Picks a 1-based index with probability proportional to its weight; falls back to 1.
    public static int pickWeightedIndex(int[] rate) {
        int res = 1;
        // sum
        int sum = 0;
        // The weights must sum to a positive int, since nextInt rejects a bound of zero or less.
        for (int i = 0; i < rate.length; i++)
            sum += rate[i];

        // pick
        int prob = new Random().nextInt(sum);
        int t_sum = 0;
        for (int i = 0; i < rate.length; i++) {
            t_sum += rate[i];
            if (prob < t_sum) {
                res = i + 1;
                break;
            }
        }

        return res;
    }


}
