package go.play.plugin.ads.adapter;

/**
 * One ad vendor. AdsPlugin calls cache() to start loading; vendors that load by request write
 * load(), the others write cache().
 */
public interface AdAdapter {
	boolean isReady();

	boolean show();

	default boolean load() {
		return false;
	}

	default boolean cache() {
		return load();
	}
}
