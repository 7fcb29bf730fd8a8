/*
 * Task that clears the holder's in-progress flag when run.
 */
package go.play.plugin.games.signin;

final class ResetRunnable implements Runnable {
	final GamesHelper holder;

	ResetRunnable(GamesHelper holder) {
		this.holder = holder;
	}

	public final void run() {
		holder.setInProgress(false);
	}
}
