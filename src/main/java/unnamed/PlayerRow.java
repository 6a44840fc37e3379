/*
 * Plain mutable data holder with only public fields and no behaviour, shared by the three kinds of
 * rows named below, so each kind fills only part of the fields.
 */
package unnamed;

/**
 * A player: a row of the statistics tables (9-12: rank, name, team, count), of a team's
 * players (13) or a player's profile (14).
 */
public final class PlayerRow {
   public int id;
   public int rank;
   public String name;
   public String team;
   public int count;
   public int nationalityImage;
   public String position;
   public int number;
   public String birthDate;
   public String nationality;
   public String weight;
   public String height;
   /** The position on the pitch, then matches, goals, yellow and red cards. */
   public String stat1;
   public int stat2;
   public int stat3;
   public int stat4;
   public int stat5;
}
