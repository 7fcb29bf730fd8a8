/*
 * Screen drawn over a parent screen: render() can draw the parent first, then draws a translucent
 * black backdrop over the whole design area. Subclasses extend that drawing through drawOverlay().
 * Back and Escape return to the parent unless handlesBack() is overridden to return true. Its own
 * camera, shape renderer and sprite batch all use a fixed design-size projection.
 */
package go.play.framework.origin.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import go.play.framework.game.BaseGame;

public abstract class OverlayScreen extends BaseScreen {
    protected OrthographicCamera uiCamera;
    protected BaseScreen parent;
    protected boolean renderParent;
    protected ShapeRenderer shapes;
    protected SpriteBatch batch;

    public OverlayScreen(BaseGame game) {
        // With no parent, goBack() does nothing.
        this(game, null, false);
    }

    public OverlayScreen(BaseGame game, BaseScreen parent, boolean renderParent) {
        super(game);

        this.parent = parent;
        this.renderParent = renderParent;

        // Set once here, so the UI projection stays at design size whatever resize() computes.
        uiCamera = new OrthographicCamera();
        uiCamera.setToOrtho(false, app.getDesignWidth(), app.getDesignHeight());
        uiCamera.update();

        shapes = new ShapeRenderer();
        shapes.setProjectionMatrix(uiCamera.combined);
        batch = new SpriteBatch();
        batch.setProjectionMatrix(uiCamera.combined);

        // initialize shaders
        if (Gdx.graphics.getGL20() != null) {
            // The font shader is tried only when GL20 exists, and a compile failure is logged.
            ShaderProgram shader = new ShaderProgram(Gdx.files.internal("font.vert"),
                    Gdx.files.internal("font.frag"));
            if (shader.isCompiled() == false) {
                Gdx.app.error("fontShader", "compilation failed:\n" + shader.getLog());
                // null keeps the batch's default shader
                shader = null;
            }
            batch.setShader(shader);
        }
    }

    private void drawBackdrop() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Standard alpha blending, so the backdrop darkens what was drawn beneath it.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapes.begin(ShapeRenderer.ShapeType.Filled);
        // Black at alpha 0xb0, about 69 percent opacity.
        shapes.setColor(Color.valueOf("000000b0"));
        shapes.rect(0, 0, app.getDesignWidth(), app.getDesignHeight());
        shapes.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    public float getCenteredX(BitmapFont font, String s) {
        return getCenteredX(font, s, 1, 2);
    }

    protected float getCenteredX(BitmapFont font, String s, int nu, int de) {
        // Integer arithmetic throughout: with width 480, nu 1, de 2 and text 101.5 wide, this
        // gives 240 - 101 / 2 = 240 - 50 = 190.
        return app.getDesignWidth() * nu / de - ((int) new GlyphLayout(font, s).width) / 2;
    }


    protected void drawOverlay() {
        drawBackdrop();
    }


    @Override
    public boolean keyUp(int keycode) {
        boolean handled = false;
        // When handlesBack() is true, keyUp returns false for every key.
        if (!handlesBack()) {
            switch (keycode) {
                case Input.Keys.BACK:
                case Input.Keys.ESCAPE:
                    onBack();
                    handled = true;
                    break;
            }
        }
        return handled;
    }

    protected void onBack() {
        goBack();
    }

    protected boolean handlesBack() {return false;}

    @Override
    public void render(float delta) {
        if (renderParent) {
            parent.render(delta);
        }

        drawOverlay();
    }

    protected void goBack() {
        if (parent != null) {
            app.setScreen(parent);
        }
    }
}
