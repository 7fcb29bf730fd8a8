/*
 * Callback that a HitArea invokes with itself when contains finds a hit.
 */
package go.play.framework.origin.ui;

public interface HitListener {

	public void onHit(HitArea area);
	
}
