/*
 * Returns entries of the en table by index.
 */
package go.play.framework.game;

public class StringTable {

    private static String[] en = {"PLAY_GAMES_ID_1", "PLAY_GAMES_ID_2", "PLAY_GAMES_ID_3", "PLAY_GAMES_ID_4"};

    private static String[][] data = new String[0][];

    private static String[][] groups = new String[0][];

    private static String[][] tables = new String[0][];

    public static String getEntry(int index) {
        String value = "default";
        // An index at or past the end of en yields "default"; a negative index throws.
        if (en.length > index)
            value = en[index];
        return value;
    }


}
