/*
 * A static int that PlayerListScreen's constructor reads as its starting row and its update writes
 * each frame.
 */
package unnamed;

/**
 * The row remembered on the players list; a new players or player request starts it over.
 */
public final class PendingState {
   public static int selectedRow = 0;
}
