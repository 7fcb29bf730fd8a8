/*
 * Static random helpers and a mapping from a tile number to a tier index; nothing here keeps state
 * between calls.
 */
package go.play.brick.core;

public class TileMath {

  public static int randomDouble(int number) {
    // Only numbers of 4 or more can double, with chance about one in three; 2 always comes back
    // unchanged.
    return number >= 4 && Math.random() < 0.3333333432674408 ? number * 2 : number;
  }

  public static int pickRandomElement(int[] arr) {
    // An empty array throws, since index 0 is out of range.
    return arr[(int) (Math.random() * arr.length)];
  }

  public static boolean coinFlip() {
    return Math.random() < 0.5;
  }

  // 2 -> 0, 4 -> 1, 8 -> 2; from 64 on, one more tier per 64
  public static int tierOf(int number) {
    if (number < 4)
      return 0;
    if (number < 64)
      return floorLog2(number) - 1;
    // Example: 64 gives 5, 128 gives 6, and 191 also gives 6 through integer division.
    return floorLog2(64) - 1 + (number - 64) / 64;
  }

  private static int floorLog2(int number) {
    if (number <= 0)
      throw new IllegalArgumentException();
    return 31 - Integer.numberOfLeadingZeros(number);
  }
}
