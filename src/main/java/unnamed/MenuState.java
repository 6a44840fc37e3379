/*
 * A static int that MatchListScreen's constructor reads and its update writes each frame.
 */
package unnamed;

/**
 * The row remembered on the match list; a new match list request starts it over.
 */
public final class MenuState {
   public static int selected = 0;
}
