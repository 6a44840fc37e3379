/*
 * Routes back from a match's result. Any sourceList value other than 0 leads to the match list,
 * and a new list screen is built each time.
 */
package unnamed;

import main.ScreenManager;

final class BackAction3 implements Action {
   BackAction3(MatchResultScreen screen) {
   }

   /**
    * Back to the list the match was opened from: the request's echoed source byte is 0 for the
    * fixtures by round and 1 for the match list. Both lists are kept.
    */
   public final void execute() {
      ScreenManager.instance.showScreen(MatchResultScreen.sourceList == 0 ? new OrderScreen() : new MatchListScreen(), true, true);
   }
}
