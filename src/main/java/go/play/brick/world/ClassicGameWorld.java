/*
 * Supplies the classic mode's title and picks its high-score display name and save key from the
 * shape chosen in the shop, so each shape keeps its own record.
 */
package go.play.brick.world;

import go.play.brick.BrickGame;
import go.play.brick.helper.Constants;
import go.play.framework.game.StringTable;

public class ClassicGameWorld extends GameWorld {
    public ClassicGameWorld(BrickGame game) {
        super(game);
    }

    @Override
    public String getTitle() {
        return "Balls Go";
    }

    @Override
    public String getHighScoreName() {
        // Enum.valueOf throws IllegalArgumentException if selectedShape names no HighScoreItem
        // constant. Any constant other than the three listed, such as Classic, falls through to
        // the classic entry. The name is the StringTable entry at that constant's ordinal.
        switch (Constants.HighScoreItem.valueOf(BrickGame.selectedShape)) {
            case Circle:
                return StringTable.getEntry(Constants.HighScoreItem.Circle.ordinal());
            case Octagon:
                return StringTable.getEntry(Constants.HighScoreItem.Octagon.ordinal());
            case Hexagon:
                return StringTable.getEntry(Constants.HighScoreItem.Hexagon.ordinal());
        }
        return StringTable.getEntry(Constants.HighScoreItem.Classic.ordinal());
    }

    @Override
    protected String getHighScoreSaveKey() {
        switch (Constants.HighScoreItem.valueOf(BrickGame.selectedShape)) {
            case Circle:
                return "highscore.classic.circle";
            case Octagon:
                return "highscore.classic.octagon";
            case Hexagon:
                return "highscore.classic.hexagon";
        }
        return "highscore.classic";
    }
}
