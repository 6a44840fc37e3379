package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class RegistrationForm extends ScrollScreen {
   public static Vector entries = new Vector();
   final void validateAndSubmit() {
   }
}
