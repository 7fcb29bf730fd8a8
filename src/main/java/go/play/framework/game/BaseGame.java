/*
 * Base libGDX game: create() builds and starts the asset loader and reads the sound setting. It
 * then shows either the splash screen, which finishes loading, or the first screen at once.
 */
package go.play.framework.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

import go.play.framework.Tracker;
import go.play.framework.origin.assets.AssetLoader;

public abstract class BaseGame extends Game {
    protected boolean showSplash;
    protected AssetLoader loader;
    public boolean soundOn = true;
    public Tracker tracker;
    public Preferences prefs;

    public BaseGame(boolean splash) {
        showSplash = splash;
    }

    protected void init() {
        loader = createLoader();
        loader.load();

        prefs = Gdx.app.getPreferences(getPreferencesName());
        // Sound stays on when the key was never saved.
        soundOn = prefs.getBoolean(getSoundKey(), true);
    }

    public abstract void onSetup(boolean splash);

    protected String getPreferencesName() {
        return "app";
    }

    @Override
    public void create() {
        init();

        if (showSplash)
            setScreen(new SplashScreen(this));
        else
            setScreen(createFirstScreen());
    }

    @Override
    public void dispose() {
        super.dispose();
        loader.dispose();
    }

    protected String getSoundKey() {
        return "sound";
    }

    protected abstract AssetLoader createLoader();

    public abstract Screen createFirstScreen();

    public abstract void onReady();

    public int getDesignWidth() {
        return 480;
    }

    public int getDesignHeight() {
        return 800;
    }

    protected AssetLoader getLoader() {
        return loader;
    }
}
