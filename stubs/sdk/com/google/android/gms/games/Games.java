// Stand-in for the Google Play Games services entry point (Games): g = achievements, h = leaderboards.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final Achievements g = new Achievements();
    public static final Leaderboards h = new Leaderboards();

    /** Action of the intent that opens the leaderboards screen. */
    public static final String ACTION_SHOW_LEADERBOARDS = "go.play.stub.SHOW_LEADERBOARDS";

    private Games() {
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.c()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class Achievements {
        /** Test hooks: ids unlocked, and the total increment per id. */
        public final Set<String> unlocked = new LinkedHashSet<>();
        public final Map<String, Integer> increments = new LinkedHashMap<>();

        /** Unlocks the given id. */
        public void a(GoogleApiClient client, String id) {
            checkConnected(client);
            unlocked.add(id);
        }

        /** Adds the given steps to the counter of the given id. */
        public void a(GoogleApiClient client, String id, int steps) {
            checkConnected(client);
            increments.merge(id, steps, Integer::sum);
        }
    }

    public static final class Leaderboards {
        /** Test hook: last score submitted per leaderboard id. */
        public final Map<String, Long> scores = new LinkedHashMap<>();

        /** Submits a score to the given leaderboard. */
        public void a(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            scores.put(leaderboardId, score);
        }

        /** Returns an intent that opens the leaderboards screen. */
        public Intent a(GoogleApiClient client) {
            checkConnected(client);
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }
    }
}
