/*
 * Holds the game's icons and fonts in static fields, which are set here only in finishAssets,
 * after the base loader has finished. Icons are looked up by name in the texture atlas. Three
 * sizes of font are copies of the loaded base font, each with its own scale.
 */
package go.play.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.framework.origin.assets.FontAssetLoader;

public class Assets extends FontAssetLoader{

    /** Images **/
    public static TextureRegion iconRanking;
    public static TextureRegion iconPlay;
    public static TextureRegion iconReplay;
    public static TextureRegion iconMenu;
    public static TextureRegion iconLike;
    public static TextureRegion iconShare;
    public static TextureRegion iconMore;
    public static TextureRegion iconSoundOn;
    public static TextureRegion iconSoundOff;

    /** Fonts **/
    public static BitmapFont baseFont;
    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;
    public static BitmapFont largeFont;

    public Assets(boolean showSplash) {
        super(showSplash);
    }

    @Override
    public void finishAssets() {
        // The base loader finishes its own step before the atlas and the asset manager are read
        // below.
        super.finishAssets();
        iconRanking = atlas.findRegion("ranking");
        iconPlay = atlas.findRegion("play");
        iconReplay = atlas.findRegion("replay");
        iconLike = atlas.findRegion("like");
        iconMenu = atlas.findRegion("menu");
        iconShare = atlas.findRegion("share");
        iconMore = atlas.findRegion("more");
        iconSoundOn = atlas.findRegion("soundon");
        iconSoundOff = atlas.findRegion("soundoff");
        baseFont = assets.get(fontFile, BitmapFont.class);
        // The scales are 1.2, 2.0 and 2.4. Each copy has its own font data, so scaling a copy
        // leaves baseFont unchanged; baseFont must be set on the line above first.
        smallFont = newSizedFont();
        smallFont.getData().setScale(1.2f);
        mediumFont = newSizedFont();
        mediumFont.getData().setScale(2.0f);
        largeFont = newSizedFont();
        largeFont.getData().setScale(2.4f);
    }

    /**
     * A copy of the base font with font data of its own, so its scale can be set apart; it draws
     * from the base font's page. baseFont must be loaded.
     */
    protected BitmapFont newSizedFont() {
        return new BitmapFont(Gdx.files.internal(fontFile), baseFont.getRegion());
    }
}
