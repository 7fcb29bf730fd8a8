/*
 * Holds a game state shared by subclasses; pause saves the current state so resume can restore it.
 */
package go.play.framework.origin.world;

public abstract class MyWorld {

public enum GameState { 
    READY, RUNNING, PAUSE, WAITOVER, OVER, OVERSCREEN
  };
  
  protected GameState state;
  protected GameState previousState;
  

  public void setReady() {
	  state = GameState.READY; 
  }
  
  public void update(float deltaTime) {}

    public abstract void init();

  public void pause() {
    previousState = state;
    state = GameState.PAUSE;
  }
  
  /**
   * Expects a prior pause, since before one previousState is still null.
   */
  public void resume() {
    state = previousState; 
  }
  
  public boolean isReady() { 
    return state == GameState.READY; 
  }
  
  public boolean isPaused() { 
    return state == GameState.PAUSE; 
  }
  
  public boolean isOver() {
    return state == GameState.OVER;
  }
  
  public void start() {
    state = GameState.RUNNING; 
  }
  
}
