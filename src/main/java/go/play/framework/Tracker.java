package go.play.framework;

import java.util.HashMap;

/**
 * Logging sink with a start, flush and stop lifecycle; events may carry string parameters.
 */
public interface Tracker {
    void start();

    void postTask(Callback task);

    void logEvent(String description);

    void logTiming(String name, long millis);

    void logEventWithParams(String name, HashMap<String, String> map);

    void stop();

    void flush();
}
