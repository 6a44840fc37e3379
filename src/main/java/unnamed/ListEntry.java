/*
 * Public fields only, with no behaviour; each packet reader fills what its packet carries, fields
 * that nothing sets stay 0 or null, and screens read them directly.
 */
package unnamed;

/**
 * A user row: my record (37), a top fan (36), a friend or a found account (32, 33), and the
 * profile values (21).
 */
public final class ListEntry {
   public int id;
   public String name;
   public int iconId;
   public int points;
   public int value;
   public int position;
   public String caption;
   public String subtitle;
   public int matchesPlayed;
   public int matchesWon;
   public int matchesLost;
   public int count;
   public int kind;
   public int gender;
   public String fullName;
   public int teamId;
   public int birthYear;
   public String phone;
}
