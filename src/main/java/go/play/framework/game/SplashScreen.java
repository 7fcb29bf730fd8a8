/*
 * Shows the logo on a white screen and fades its alpha with a tween while the game's asset loader
 * keeps loading. show() sizes and centers the logo and then starts the tween. render() advances
 * the tween and polls the loader each frame. It switches to the game's first screen once loading
 * is done and more than two seconds have passed.
 */
package go.play.framework.game;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import go.play.framework.game.tween.SpriteAccessor;
import go.play.framework.origin.assets.AssetLoader;

public class SplashScreen implements Screen {
    private SpriteBatch batch = new SpriteBatch();
    private BaseGame app;
    private Sprite logo;
    private TweenManager tweens;
    private float elapsed = 0f;
    private AssetLoader loader;

    public SplashScreen(BaseGame app) {
        this.app = app;
        this.loader = app.getLoader();
    }

    private void init() {
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        tweens = new TweenManager();

        // Alpha rises from 0 to 0.8 over one second, and the yoyo repeats twice, so the logo fades
        // up, down and up again.
        Tween.to(logo, SpriteAccessor.ALPHA, 1f).target(0.8f).ease(Quad.INOUT).repeatYoyo(2, 0.0f).start(tweens);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        tweens.update(delta);

        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        // loader.update() is the left operand, so it runs every frame and loading keeps
        // progressing even before the two seconds are up.
        if(loader.update() && elapsed > 2f) {
            // loading done

            // finish loading assets
            loader.finishAssets();

            // change screen when all assets are loaded
            app.setScreen(app.createFirstScreen());
        } else {
            logo.draw(batch);
        }
        batch.end();

        elapsed += delta;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        logo = new Sprite(app.getLoader().getLogoRegion());
        // Starts fully transparent so the tween fades it in.
        logo.setColor(1, 1, 1, 0);

        // figure out the width and height of the screen
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        // Scales the logo to 70% of the screen width and keeps its aspect ratio: a 512-wide region
        // on a 1080-wide screen gives scale ≈ 1.48.
        float logoWidth = 0.7f * screenWidth;
        float scale = logoWidth / logo.getWidth();
        logo.setSize(logo.getWidth() * scale, logo.getHeight() * scale);
        logo.setPosition(screenWidth / 2 - logo.getWidth() / 2, screenHeight / 2 - logo.getHeight() / 2);

        // The tween targets the logo, so init() must follow its creation here.
        init();
    }
}
