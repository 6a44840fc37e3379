/*
 * Plain public fields with no logic; ints left unset stay 0 and name stays null.
 */
package unnamed;

/**
 * A team's row in the standings (7) or in the team statistics (8).
 */
public final class TeamRow {
   public int id;
   public int rank;
   public String name;
   public int points;
   public int played;
   public int won;
   public int drawn;
   public int lost;
   public int goalDiff;
   public int goalsFor;
   public int goalsAgainst;
   public int yellowCards;
   public int redCards;
}
