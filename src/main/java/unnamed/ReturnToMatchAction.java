/*
 * Ignores the EventScreen it is built with; running it shows a newly built MatchResultScreen
 * through ScreenManager.instance.
 */
package unnamed;

import main.ScreenManager;

/**
 * Every key of the match's events: back to the match's detail, built again from its kept
 * MatchResultScreen.matches.
 */
final class ReturnToMatchAction implements Action {
   ReturnToMatchAction(EventScreen screen) {
   }

   public final void execute() {
      ScreenManager.instance.showScreen(new MatchResultScreen(), true, true);
   }
}
