/*
 * Plain data holder; score is kept as a string while rank is an int.
 */
package unnamed;

/**
 * A row of the season's top list (27).
 */
public final class RankEntry {
   public int id;
   public int logoId;
   public String name;
   public int rank;
   public String score;
}
