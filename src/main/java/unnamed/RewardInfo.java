/*
 * Plain data holder that extends RewardEntry, so a summary also carries the type, amount, image
 * and menu arrays of its base.
 */
package unnamed;

/**
 * The gift summary (40): the texts of its three tabs, the days collected, the streak and the
 * points, with the menu rows of RewardEntry.
 */
public final class RewardInfo extends RewardEntry {
   public String[] descriptions;
   public byte[] collected;
   public int count;
   public int points;
}
