package go.play.framework.origin.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;

import go.play.framework.game.BaseGame;

public abstract class BaseWorldRenderer {

  protected BaseGame game;
  protected OrthographicCamera camera;
  protected SpriteBatch batch;
  protected Rectangle viewport = null;

  protected ShaderProgram fontShader;

  public BaseWorldRenderer(BaseGame game) {
    this(game, null);
  }

  public BaseWorldRenderer(BaseGame game, Rectangle viewport) {

    this.game = game;
    this.viewport = viewport;
    camera = new OrthographicCamera(this.game.getDesignWidth(),
        this.game.getDesignHeight());

    // Centers the camera so the world runs from 0 to the design size. For example, 800x480 puts
    // the camera at (400, 240).
    camera.position.set(this.game.getDesignWidth() / 2,
        this.game.getDesignHeight() / 2, 0);
    camera.update();
    batch = new SpriteBatch();
    batch.setProjectionMatrix(camera.combined);
    
    // The font shader is loaded only when GL20 is available. GL10 keeps the default batch shader.
    if (Gdx.graphics.getGL20() != null) {
    fontShader = new ShaderProgram(Gdx.files.internal("font.vert"), Gdx.files.internal("font.frag"));
      // first we try to compile the frag and vert shader
        
    if (!fontShader.isCompiled()) {
      // if it fails print out the compiling error to the terminal and keep the default shader
      Gdx.app.error("fontShader", "compilation failed:\n" + fontShader.getLog());
      fontShader = null;
    }
    
    // set the sprite batch to use our new one (null is the default one)
    batch.setShader(fontShader);
    }
    
  }

  protected abstract void draw(MyWorld world, float deltaTime);

  /**
   * Advances the world, clears the screen to black, then draws.
   */
  public void render(MyWorld world, float deltaTime) {

    // The update runs before the draw, so each frame shows the state after this delta.
    world.update(deltaTime);

    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    // With no viewport, the current GL viewport is left unchanged.
    if (viewport != null) {
      Gdx.gl.glViewport((int) viewport.x, (int) viewport.y,
          (int) viewport.width, (int) viewport.height);
    }
    draw(world, deltaTime);
  }

}
