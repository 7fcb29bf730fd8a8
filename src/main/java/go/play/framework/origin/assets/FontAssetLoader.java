/*
 * Adds a bitmap font to the loader's queue and chooses the font file and texture filters by
 * whether GL20 is available.
 */
package go.play.framework.origin.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class FontAssetLoader extends AssetLoader {
    protected boolean gl20Available = true;
    protected String texturePath;
    protected String fontFile;
    protected TextureFilter minFilter, magFilter;

    public FontAssetLoader(boolean autoFinish) {
        // With these names and GL20 present, the font comes from fonts/text_ds.fnt; without GL20
        // it comes from fonts/text.fnt.
        this(autoFinish, "fonts/text_ds", "fonts/text");
    }

    public FontAssetLoader(boolean autoFinish, String fileName, String fallbackFileName) {
        super(autoFinish);

        gl20Available = Gdx.graphics.getGL20() != null;
        if (gl20Available) {
            texturePath = fileName + ".png";
            fontFile = fileName + ".fnt";
            // Mipmap filtering for minification, fed by the genMipMaps flag set in loadAssets; the
            // fallback uses nearest filtering both ways.
            minFilter = TextureFilter.MipMapLinearNearest;
            magFilter = TextureFilter.Linear;
        } else {
            texturePath = fallbackFileName + ".png";
            fontFile = fallbackFileName + ".fnt";
            minFilter = TextureFilter.Nearest;
            magFilter = TextureFilter.Nearest;
        }
    }

    @Override
    protected void loadAssets() {
        BitmapFontParameter params = new BitmapFontParameter();
        params.minFilter = minFilter;
        params.magFilter = magFilter;
        params.genMipMaps = true;
        assets.load(fontFile, BitmapFont.class, params);
    }
}
