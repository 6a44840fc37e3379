/*
 * Plain data holder; ids and labels are meant to be read side by side, each label with the article
 * id at the same index.
 */
package unnamed;

/**
 * The gift found in a box (41: type 0 points, 1 a ball, 2 a shirt), and the base of the gift
 * summary (40), whose menu rows are labels with their article ids.
 */
public class RewardEntry {
   public int type;
   public int amount;
   public int imageIndex;
   public byte[] ids;
   public String[] labels;
}
