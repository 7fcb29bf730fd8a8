/*
 * Extends the shared Assets loader to queue four sound effects. Once loading ends, it publishes
 * them through static fields, together with an atlas region and three fonts. loadAssets must run
 * before finishAssets, because finishAssets fetches the queued sounds from the manager by the same
 * paths.
 */
package go.play.brick.helper;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.assets.Assets;

public class GameAssets extends Assets {
  public static TextureRegion videoRegion;

  public static Sound tapSound;

  public static Sound bounceSound;

  public static Sound newBrickSound;

  public static Sound winSound;

  public static BitmapFont textFont;

  public static BitmapFont scoreFont;

  public static BitmapFont font;

  public GameAssets(boolean showSplash) {
    super(showSplash);
  }

  @Override
  protected void loadAssets() {
    // The superclass call keeps its own queued assets alongside these sounds.
    super.loadAssets();
    assets.load("sfx/tap.ogg", Sound.class);
    assets.load("sfx/bounce.ogg", Sound.class);
    assets.load("sfx/newbrick.ogg", Sound.class);
    assets.load("sfx/win.ogg", Sound.class);
  }

  @Override
  public void finishAssets() {
    super.finishAssets();
    videoRegion = atlas.findRegion("video");
    // These paths must match the ones queued in loadAssets exactly, or the lookup cannot find the
    // loaded sound.
    tapSound = assets.get("sfx/tap.ogg", Sound.class);
    bounceSound = assets.get("sfx/bounce.ogg", Sound.class);
    newBrickSound = assets.get("sfx/newbrick.ogg", Sound.class);
    winSound = assets.get("sfx/win.ogg", Sound.class);
    // Each font has its own data, because the callers set their own scale.
    textFont = newSizedFont();
    scoreFont = newSizedFont();
    font = newSizedFont();
  }
}
