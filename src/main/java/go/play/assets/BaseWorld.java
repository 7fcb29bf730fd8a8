/*
 * Empty abstract subclass of MyWorld with no members of its own.
 */
package go.play.assets;

import go.play.framework.origin.world.MyWorld;

public abstract class BaseWorld extends MyWorld {

}
