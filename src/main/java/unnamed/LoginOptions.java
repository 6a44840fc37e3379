/*
 * A single static flag; being static, it holds one value for the whole program run.
 */
package unnamed;

/**
 * Whether the login form's user and password are kept for the next start.
 */
public final class LoginOptions {
   public static boolean remember;
}
