// Host stand-in for the phone: Robolectric has no display and no GL thread, so this starts
// MainActivity, creates its GL surface at 480x800 by hand and draws its frames, each 1/60 s of
// game time. Touches and keys go to the GL view as a phone's would, in design coordinates.
package go.play.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import go.play.android.MainActivity;
import go.play.brick.BrickGame;
import go.play.brick.helper.ScreenCache;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Phone {
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private final Field lastFrameTime;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);

    /** A new process: the game's static screens and unlocks are dropped first. */
    public static Phone start(Intent intent) {
        ScreenCache.reset();
        BrickGame.colorNames.clear();
        BrickGame.unlockedShapeSet.clear();
        return new Phone(intent);
    }

    public static Phone start() {
        return start(new Intent());
    }

    /** Launches MainActivity in the current process, as the launcher does. */
    public Phone(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        try {
            lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        lastFrameTime.setAccessible(true);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    public BrickGame game() {
        return (BrickGame) activity.getApplicationListener();
    }

    public Screen screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    /** Draws n frames; what the UI thread was handed runs after each. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public void seconds(float gameSeconds) {
        frames(Math.round(gameSeconds * 60));
    }

    /** libGDX's Timer runs on the wall clock: waits that long, then draws a frame. */
    public void sleep(float wallSeconds) {
        try {
            Thread.sleep((long) (wallSeconds * 1000));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        frames(1);
    }

    /** Draws frames until that screen shows; assets load on a thread of their own, in wall time. */
    public void waitFor(Class<? extends Screen> screenClass) {
        long end = System.currentTimeMillis() + 20_000;
        while (!screenClass.isInstance(screen())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + screenClass.getSimpleName() + ", still " + screen());
            frames(1);
            Thread.yield();
        }
    }

    private void frame() {
        try {
            lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    /** Presses at the first point, moves to the second in steps of a frame, then releases. */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frames(1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(2);
    }

    public void key(int keyCode) {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(2);
    }

    /** Pauses the activity; its pause waits for a drawn frame, which a helper thread draws. */
    public void pause() {
        whileDrawing(controller::pause);
    }

    /** Runs the activity's end: pause, stop and destroy. */
    public void close() {
        whileDrawing(() -> controller.pause().stop().destroy());
    }

    private void whileDrawing(Runnable action) {
        AtomicBoolean done = new AtomicBoolean();
        Thread drawer = new Thread(() -> {
            while (!done.get()) {
                graphics.onDrawFrame(gl);
                Thread.yield();
            }
        });
        drawer.start();
        try {
            action.run();
        } finally {
            done.set(true);
        }
        try {
            drawer.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
