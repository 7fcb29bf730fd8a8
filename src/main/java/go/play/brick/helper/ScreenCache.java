/*
 * Lazily creates one instance of each screen and keeps it in a static field. Repeated navigation
 * reuses the same screen objects until reset clears them. The pause, continue and shop screens
 * cast the game's current screen to GameScreen, so each must first be requested while a GameScreen
 * is showing.
 */
package go.play.brick.helper;

import go.play.brick.BrickGame;
import go.play.brick.screen.ContinueScreen;
import go.play.brick.screen.GameScreen;
import go.play.brick.screen.MenuScreen;
import go.play.brick.screen.PauseScreen;
import go.play.brick.screen.ShopScreen;

public class ScreenCache {

  private static GameScreen gameScreen;

  public static GameScreen getGameScreen(final BrickGame game) {
    if (gameScreen == null) {
      gameScreen = new GameScreen(game);
    }
    return gameScreen;
  }

  private static MenuScreen menuScreen;

  /**
   * Clears all five cached screens, so the next call to each getter builds a fresh instance.
   */
  public static void reset() {
    gameScreen = null;
    menuScreen = null;
    pauseScreen = null;
    continueScreen = null;
    shopScreen = null;
  }

  public static MenuScreen getMenuScreen(final BrickGame game) {
    if (menuScreen == null) {
      menuScreen = new MenuScreen(game);
    }
    return menuScreen;
  }

  private static PauseScreen pauseScreen;

  public static PauseScreen getPauseScreen(final BrickGame game) {
    if (pauseScreen == null) {
      // The cast throws ClassCastException if another screen is current. Once the screen is built,
      // later calls ignore the current screen.
      GameScreen gs = (GameScreen) game.getScreen();
      pauseScreen = new PauseScreen(game, gs);
    }
    return pauseScreen;
  }

  private static ContinueScreen continueScreen;

  public static ContinueScreen getContinueScreen(final BrickGame game) {
    if (continueScreen == null) {
      GameScreen gs = (GameScreen) game.getScreen();
      continueScreen = new ContinueScreen(game, gs);
    }
    return continueScreen;
  }

  private static ShopScreen shopScreen;

  public static ShopScreen getShopScreen(final BrickGame game) {
    if (shopScreen == null) {
      GameScreen gs = (GameScreen) game.getScreen();
      shopScreen = new ShopScreen(game, gs);
    }
    return shopScreen;
  }
}
