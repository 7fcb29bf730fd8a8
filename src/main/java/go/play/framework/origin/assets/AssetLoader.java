/*
 * Owns the game's AssetManager and a logo texture loaded directly at construction, so the splash
 * can draw it before anything else is ready. load() queues the shared atlas and any subclass
 * assets. finishAssets() completes loading and fetches the atlas, either at once or later from the
 * splash.
 */
package go.play.framework.origin.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class AssetLoader {
    protected boolean autoFinish;

    private Texture logoTexture;
    private TextureRegion logoRegion;
    protected AssetManager assets;
    protected TextureAtlas atlas;

    public AssetLoader(boolean autoFinish) {
        this.autoFinish = autoFinish;
        assets = new AssetManager();

        logoTexture = new Texture(Gdx.files.internal("logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The logo is the 512 by 128 region at the texture's top-left corner.
        logoRegion = new TextureRegion(logoTexture, 0, 0, 512, 128);
    }

    protected void loadAssets() {

    }

    public void finishAssets() {
        // waiting for loading assets
        if (!assets.update()) {
            // block until the remaining assets are loaded
            assets.finishLoading();
        }

        // get shared assets
        atlas = assets.get("gfx/images.atlas", TextureAtlas.class);
    }

    public void load() {
        assets.load("gfx/images.atlas", TextureAtlas.class);

        loadAssets();

        if (!autoFinish) {
            // With autoFinish false this blocks until every queued asset is loaded.
            finishAssets();
        }
    }

    public TextureRegion getLogoRegion() {
        return logoRegion;
    }

    public boolean update() {
        return assets.update();
    }

    public void dispose() {
        // The logo is not managed by the AssetManager, so it is disposed separately.
        logoTexture.dispose();
        // dispose of all the native resources
        assets.dispose();
    }
}
