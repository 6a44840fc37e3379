/*
 * Holds one static int that screens share; it starts at 0.
 */
package unnamed;

/**
 * The round last opened from the bet results.
 */
public final class Session {
   public static int selectedWeek;
}
