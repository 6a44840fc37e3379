/*
 * A holder of public fields that the packet handlers fill and the screens read. Each packet sets
 * only its own subset and leaves the other fields at their defaults: 0, or null for strings.
 */
package unnamed;

/**
 * A match row: a fixture (15, 16, 18), a match's detail (17), a match to bet on (34) or a bet
 * made (29). It also carries the single text of the event, inbox and guide pages (19, 50, 51).
 */
public final class BetEntry {
   public int matchId;
   public int status;
   public int round;
   public int ballLeft;
   public int ballRight;
   public String textLeft;
   public String textRight;
   public int scoreLeft;
   public int scoreRight;
   public int homeBall;
   public int awayBall;
   public String homeTeam;
   public String awayTeam;
   public int homeScore;
   public int awayScore;
   public String homeLabel;
   public String awayLabel;
   public int roundNumber;
   public String detail;
   public String day;
   public String month;
   public int homePercent;
   public int awayPercent;
   public int bettors;
   public int leftBallType;
   public int rightBallType;
   public String leftTeam;
   public String rightTeam;
   public int leftOdds;
   public int rightOdds;
   /** The stake: placed already (34) or typed before the bet is sent (28). */
   public int stake;
   /** 0 for the home side, 1 for the away side. */
   public int betChoice;
   public String leftName;
   public String rightName;
   public String leftScore;
   public String rightScore;
   public int points;
   public int column;
   public int outcome;
   public int winnings;
   /**
    * The text EventScreen wraps into lines to fit the screen width.
    */
   public String info;
}
