// Host stand-in for a phone's screen: starts the app on the Robolectric host, plays the steps of
// the system property "input" in real time and prints what a phone would show. Run it with
//   mvn -B -q test -Dtest=StartApp -Dinput="wait:3 tap:240:410 wait:1"
// Steps: wait:SECONDS, tap:X:Y, drag:X1:Y1:X2:Y2, key:NAME (back, escape ...), in the 480x800
// design space with y up.
package go.play.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;

import com.badlogic.gdx.Screen;

import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private Phone phone;
    private Screen shownScreen;
    private int toasts, notifications;
    private boolean closed;

    @Test
    public void run() throws InterruptedException {
        phone = Phone.start();
        show();
        for (String step : System.getProperty("input", "wait:3").trim().split("\\s+")) {
            String[] part = step.split(":");
            System.out.println("> " + step);
            switch (part[0]) {
                case "wait":
                    // Unlike on a phone, where a frame's time step follows the wall clock, each
                    // frame here counts as 1/60 s of game time, so wait:3 draws 180 frames; the 16
                    // ms sleep only lets wall-clock work, such as asset loading and libGDX's
                    // Timer, keep pace.
                    for (int i = Math.round(Float.parseFloat(part[1]) * 60); i > 0; i--) {
                        phone.frames(1);
                        show();
                        Thread.sleep(16);
                    }
                    break;
                case "tap":
                    phone.tap(Float.parseFloat(part[1]), Float.parseFloat(part[2]));
                    break;
                case "drag":
                    phone.drag(Float.parseFloat(part[1]), Float.parseFloat(part[2]),
                            Float.parseFloat(part[3]), Float.parseFloat(part[4]));
                    break;
                case "key":
                    phone.key(KeyEvent.keyCodeFromString("KEYCODE_" + part[1].toUpperCase()));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            show();
        }
        System.out.println("saved preferences: "
                + new TreeMap<>(phone.activity.getSharedPreferences("brick", Context.MODE_PRIVATE).getAll()));
    }

    private void show() {
        if (phone.screen() != shownScreen) {
            shownScreen = phone.screen();
            System.out.println("screen: " + (shownScreen == null ? "none" : shownScreen.getClass().getSimpleName()));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(phone.activity).getNextStartedActivityForResult()) != null) {
            System.out.println("activity started: " + started.intent
                    + (started.requestCode >= 0 ? " for result " + started.requestCode : ""));
        }
        NotificationManager manager = (NotificationManager) phone.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        for (Notification notification : posted.subList(notifications, posted.size())) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notifications = posted.size();
        if (phone.activity.isFinishing() && !closed) {
            closed = true;
            System.out.println("app closed");
        }
    }
}
