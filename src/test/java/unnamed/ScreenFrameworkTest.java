/*
 * Exercises the shared screen machinery on a login screen kept in a field. It covers
 * key-swallowing popups, the menu, three-key dialogs, the request gate with its timeout, and text
 * fields. The @Before hook shows the screen and runs ten frames. Direct changes to static screen
 * state are made while holding the GameCanvas instance's lock.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;
import main.GameCanvas;

/**
 * The screen framework on the login screen: soft keys, the message, dialog and menu popups, the
 * two input gates and the text fields.
 */
public class ScreenFrameworkTest {
   private LoginScreen login;

   @Before
   public void showLogin() throws Exception {
      AppDriver.start();
      // A long wait keeps a gate open unless a test shortens it, as the in-flight test does with
      // 15.
      ScrollScreen.waitTime = 700;
      show(this.login = new LoginScreen());
      frames(10);
   }

   @Test
   public void aMessageTakesTheKeysUntilItIsClosed() throws Exception {
      key(RIGHT_SOFT);
      assertEquals("Vui lòng nhập tên tài khoản. Nếu chưa có tài khoản vui lòng chọn menu để đăng ký tài khoản mới.", Shown.popup());
      type("ab");
      assertEquals("", this.login.usernameField.getText());
      key(FIRE);
      assertNull(Shown.popup());
      type("ab");
      assertEquals("ab", this.login.usernameField.getText());
   }

   @Test
   public void theMenuMovesItsBarAndRunsTheChosenItem() throws Exception {
      key(FIRE);
      assertArrayEquals(new String[]{"Đăng ký mới ", "Quên mật khẩu", "Thoát"}, Shown.menu());
      key(RIGHT_SOFT);
      assertNull(Shown.menu());
      assertSame(this.login, screen());
      key(FIRE);
      key(DOWN);
      key(UP);
      key(LEFT_SOFT);
      assertNull(Shown.menu());
      waitForScreen(RegisterScreen.class);
   }

   /**
    * Stores the name of the last action run in a static; each test clears it before pressing a
    * key.
    */
   private static final class Recorder implements Action {
      String name;
      static String ran;

      Recorder(String name) {
         this.name = name;
      }

      public void execute() {
         ran = this.name;
      }
   }

   private void dialog(boolean withThirdKey) {
      synchronized (GameCanvas.getInstance()) {
         // The third key is optional. With null, FIRE runs nothing and the dialog stays open.
         ScrollScreen.showDialog("Chắc chưa?", new SoftKey("Có", new Recorder("yes")), new SoftKey("Không", new Recorder("no")), withThirdKey ? new SoftKey("", new Recorder("third")) : null);
      }
   }

   @Test
   public void eachDialogKeyClosesItAndRunsItsAction() throws Exception {
      // Keys are paired by index with the action each must run.
      int[] keys = {LEFT_SOFT, RIGHT_SOFT, FIRE};
      String[] ran = {"yes", "no", "third"};
      for (int i = 0; i < keys.length; ++i) {
         this.dialog(true);
         assertEquals("Chắc chưa?", Shown.popup());
         Recorder.ran = null;
         key(keys[i]);
         assertEquals(ran[i], Recorder.ran);
         assertNull(Shown.popup());
      }
      this.dialog(false);
      Recorder.ran = null;
      key(FIRE);
      assertNull("fire has nothing to run without a third key", Recorder.ran);
      assertEquals("Chắc chưa?", Shown.popup());
   }

   @Test
   public void aRequestInFlightHoldsTheKeysUntilItTimesOut() throws Exception {
      synchronized (GameCanvas.getInstance()) {
         // The gate swallows typed keys and DOWN until the short wait expires with an error popup.
         ScrollScreen.showWaiting();
         ScrollScreen.waitTime = 15;
      }
      type("ab");
      key(DOWN);
      assertEquals("", this.login.usernameField.getText());
      assertEquals(0, this.login.focusIndex);
      waitFor("the wait to end", new Condition() {
         public boolean holds() {
            return !ScrollScreen.transitioning;
         }
      });
      assertEquals("Có lỗi xảy ra. Vui lòng thử lại sau", Shown.popup());
   }

   @Test
   public void textFieldsTakeTypedCharactersAndTheClearKeys() throws Exception {
      type("minh");
      // CLEAR deletes the last character, and LEFT_SOFT on the field empties it.
      key(CLEAR);
      assertEquals("min", this.login.usernameField.getText());
      key(LEFT_SOFT);
      assertEquals("the field's own key clears it", "", this.login.usernameField.getText());
      key(DOWN);
      type("12 3");
      assertEquals("", this.login.usernameField.getText());
      assertEquals("12 3", this.login.passwordField.getText());
      key(DOWN);
      key(DOWN);
      // Two DOWNs from index 1 stop at 2.
      assertEquals("focus stops at the last widget", 2, this.login.focusIndex);
   }

   @Test
   public void aNumericFieldTakesDigitsUpToItsLength() throws Exception {
      final InputField stake = new InputField("0", 2, 1);
      synchronized (GameCanvas.getInstance()) {
         this.login.addWidget(stake);
         this.login.setFocus(stake);
      }
      // Letters are dropped and digits replace the "0", up to two, so "a7" then "59" gives "75".
      type("a7");
      assertEquals("7", stake.getText());
      type("59");
      assertEquals("75", stake.getText());
   }
}
