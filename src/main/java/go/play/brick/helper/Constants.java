/*
 * Shared layout sizes, colours and high-score keys, held in static fields. Several of these fields
 * are computed from others when the class initialises.
 */
package go.play.brick.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

public class Constants {
  public static boolean debugMode = false;

  public static int iconSize = 54;

  public static int originX = 0;
  public static int topMargin = 110;

  public static int screenWidth = 480;
  public static int screenHeight = 600;

  public static Color[] tilePalette = new Color[] {
      Color.valueOf("c3b091"), // light brown
      Color.valueOf("fed187"), // light yellow / highlight
      Color.valueOf("f5b52e"), // yellow
      Color.valueOf("65b72e"), // lime
      Color.valueOf("14a05d"), // sea
      Color.valueOf("00bdcc"), // cyan
      Color.valueOf("29abe2"), // sky
      Color.valueOf("7600d9"), // purple
      Color.valueOf("ae19bf"), // pink
      Color.valueOf("e8007c") // crimson
  };
  public static final Color darkGray = Color.valueOf("2a2a2a");
  public static final Color shadowColor = Color.valueOf("242424");
  /**
   * Fields initialise in source order, so tilePalette must stay declared above this line. Changing
   * the palette's second entry also changes the highlight colour.
   */
  public static final Color highlightColor = tilePalette[1];
  public static final Color lightColor = Color.valueOf("f8f8f8");

  public static int rowCount = 12;

  public static float tileHeight = 20;

  /**
   * This is computed once at class load: 110 + 600 = 710. Later writes to topMargin or
   * screenHeight do not update it.
   */
  public static int groundY = topMargin + screenHeight;

  /**
   * 710 + 25 = 735, which places buttonBounds below the ground line.
   */
  private static int buttonY = groundY + 25;

  public static float ballRadius = 15f;

  /**
   * A square iconSize wide, placed at originX and buttonY.
   */
  public static Rectangle buttonBounds = new Rectangle(originX, buttonY, iconSize, iconSize);

  /**
   * 480 - 30 = 450, and innerWidth then becomes 450 - 20 = 430.
   */
  public static float playWidth = screenWidth - 30;

  public static float innerWidth = playWidth - 20;

  /**
   * 710 + 45 = 755.
   */
  public static int bannerY = groundY + 45;

  public static int padding = 20;

  public static int rewardCoins = 20;

  public static final Color backgroundColor = Color.valueOf("141414");

  public static String getHighScoreKey(HighScoreItem item) {
    // Classic keeps the bare key. The other items append a suffix; for example, Hexagon gives
    // highscore.classic.hexagon.
    String key = "highscore.classic";
    switch (item) {
    case Circle:
      key += ".circle";
      break;
    case Hexagon:
      key += ".hexagon";
      break;
    case Octagon:
      key += ".octagon";
      break;
    }
    return key;
  }

  public enum HighScoreItem {
    Classic, Hexagon, Octagon, Circle
  }
}
