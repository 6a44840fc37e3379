/*
 * Plain data holder with public fields; the score is kept as two ints and the points as a long.
 */
package unnamed;

/**
 * A round of my bet results (38: week, rank, score, points) or a row of the round's top list
 * (35: name, avatar, rank, points).
 */
public final class RoundEntry {
   public int week;
   public int rank;
   public int scoreFor;
   public int scoreAgainst;
   public long points;
   public String name;
   public int imageIndex;
}
