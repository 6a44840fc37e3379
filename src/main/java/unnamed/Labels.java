/*
 * A single static method returns the login label, so screens that call it all get the same string.
 */
package unnamed;

/**
 * Labels shared by several screens.
 */
public final class Labels {
   public static String loginText() {
      return "Đăng nhập";
   }
}
