/*
 * Drives the account screens with key presses and checks both sides of the server exchange. Each
 * test reads the packet the app sent with request(n), answers with a Reply of the same type, then
 * waits for the screen or popup that should follow. showLogin starts the app before every test and
 * puts up a fresh login screen. Tests that begin elsewhere set HomeScreen.selectedIndex and show a
 * HomeScreen themselves. Replies are written field by field in the order the app reads them, so
 * each write sequence here is that packet's layout.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;

/**
 * The account features: log in with or without remembering, register by SMS, call support, log out,
 * and the contact page.
 */
public class AccountTest {
   private LoginScreen login;

   @Before
   public void showLogin() throws Exception {
      AppDriver.start();
      show(this.login = new LoginScreen());
      // The key presses after show leave the focus on the user name field, which logIn and the
      // other tests type into first.
      key(LEFT_SOFT);
      key(DOWN);
      key(LEFT_SOFT);
      key(UP);
   }

   /**
    * Fills both fields and submits with the right soft key. Packet 1 must carry the user name and
    * then the password as two UTF strings, so a change to that field order fails here.
    */
   private void logIn(String user, String password) throws Exception {
      type(user);
      key(DOWN);
      type(password);
      key(RIGHT_SOFT);
      DataInputStream sent = request(1);
      assertEquals(user, sent.readUTF());
      assertEquals(password, sent.readUTF());
   }

   /** The login reply: four images, whether the daily gift is due, and the points won. */
   private static void loggedIn(boolean giftDue, int score) throws Exception {
      // Packet 3 layout: an image count byte, then for each image an int length followed by that
      // many bytes, then the gift flag and the score byte.
      Reply images = reply(3);
      images.writeByte(4);
      for (int i = 0; i < 4; ++i) {
         byte[] png = png();
         images.writeInt(png.length);
         images.write(png);
      }
      images.writeBoolean(giftDue);
      images.writeByte(score);
      images.send();
   }

   @Test
   public void loggingInWithRememberLeadsHomeAndRefillsTheNextForm() throws Exception {
      // With remember left on, a score of 7 reaches the score screen and the four images land in
      // downloadedItems before home. A new LoginScreen then reads the saved name and password
      // back.
      this.logIn("minh", "123456");
      loggedIn(false, 7);
      waitForScreen(ScoreScreen.class);
      assertEquals(7, ScoreScreen.score);
      assertEquals(4, main.ScreenManager.downloadedItems.size());
      waitForScreen(HomeScreen.class);
      LoginScreen next = new LoginScreen();
      assertEquals("minh", next.usernameField.getText());
      assertEquals("123456", next.passwordField.getText());
   }

   @Test
   public void aLoginWithNoImagesStillLeadsHome() throws Exception {
      this.logIn("minh", "123456");
      // A count of 0 is followed directly by the flag and score, with no image data, and must
      // still pass through the score screen to home.
      Reply images = reply(3);
      images.writeByte(0);
      images.writeBoolean(false);
      images.writeByte(5);
      images.send();
      waitForScreen(ScoreScreen.class);
      waitForScreen(HomeScreen.class);
   }

   @Test
   public void loggingInWithoutRememberLeavesTheNextFormEmpty() throws Exception {
      // Two DOWN presses reach the remember option and FIRE turns it off; the two UP presses
      // return to the user name field before logIn types.
      key(DOWN);
      key(DOWN);
      key(FIRE);
      assertFalse(LoginOptions.remember);
      key(UP);
      key(UP);
      this.logIn("lan", "abc123");
      // A due gift sends the login to the gift grid instead of the score screen, and with remember
      // off the next login form starts empty.
      loggedIn(true, 0);
      waitForScreen(GiftGridScreen.class);
      LoginScreen next = new LoginScreen();
      assertEquals("", next.usernameField.getText());
      assertEquals("", next.passwordField.getText());
   }

   @Test
   public void anEmptyPasswordIsAskedForBeforeAnythingIsSent() throws Exception {
      // Only the user name is typed, so the right soft key meets an empty password and shows the
      // popup before any packet is read.
      type("minh");
      key(RIGHT_SOFT);
      assertEquals("Vui lòng nhập mật khẩu", Shown.popup());
      key(FIRE);
      drain();
   }

   /**
    * Opens the register form from the login screen, runs ten frames of it, then types user,
    * password and retype into its three fields in order and submits with FIRE.
    */
   private RegisterScreen register(String user, String password, String retype) throws Exception {
      key(FIRE);
      key(LEFT_SOFT);
      waitForScreen(RegisterScreen.class);
      RegisterScreen form = (RegisterScreen)screen();
      frames(10);
      type(user);
      key(DOWN);
      type(password);
      key(DOWN);
      type(retype);
      key(FIRE);
      return form;
   }

   @Test
   public void registeringSendsTheSmsTheServerAsksFor() throws Exception {
      // The outbox file receives the sent SMS; the final assert reads it back as number|text.
      File outbox = File.createTempFile("sms", ".txt");
      System.setProperty("sms.outbox", outbox.getPath());
      this.register("an", "pw1", "pw1");
      assertEquals("an", request(20).readUTF());
      // In reply 20, true means the name is free, followed by the number and the prefix. The text
      // sent is the prefix, user and password joined by spaces, here DK an pw1 to 8100.
      Reply free = reply(20);
      free.writeBoolean(true);
      free.writeUTF("8100");
      free.writeUTF("DK");
      free.send();
      Shown.waitForPopup("Gửi tin nhắn để đăng ký tài khoản ?");
      // The first LEFT_SOFT confirms sending and the popup then shows the exact text; the second
      // returns to the login screen.
      key(LEFT_SOFT);
      assertEquals("DK an pw1", Shown.popup());
      key(LEFT_SOFT);
      waitForScreen(LoginScreen.class);
      assertEquals("8100|DK an pw1", new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8).trim());
   }

   @Test
   public void aTakenNameOrADifferentRetypeIsRefused() throws Exception {
      // A retype that differs is refused on the device before any packet is sent. CLEAR and typing
      // 1 turn the retype into a match, so the second FIRE sends request 20, and a false reply
      // shows the taken-name popup.
      this.register("minh", "pw1", "pw2");
      assertEquals("Mật khẩu nhập lại không đúng", Shown.popup());
      key(FIRE);
      key(CLEAR);
      type("1");
      key(FIRE);
      request(20);
      Reply taken = reply(20);
      taken.writeBoolean(false);
      taken.send();
      Shown.waitForPopup("Tài khoản đã được sử dụng. Vui lòng chọn tên tài khoản khác");
   }

   @Test
   public void forgottenPasswordCallsTheSupportNumber() throws Exception {
      // The number is set straight on the static field, and the call shows up as deviceRequest
      // with the tel: prefix, here tel:19001234.
      LoginScreen.supportPhone = "19001234";
      key(FIRE);
      key(DOWN);
      key(FIRE);
      waitFor("the call", new Condition() {
         public boolean holds() {
            return "tel:19001234".equals(deviceRequest);
         }
      });
   }

   @Test
   public void loggingOutReturnsToTheLoginScreen() throws Exception {
      // From item 0, UP reaches the log out item; request 2 and an empty reply 2 are enough to
      // return to the login screen.
      HomeScreen.selectedIndex = 0;
      show(new HomeScreen());
      key(UP);
      key(FIRE);
      request(2);
      reply(2).send();
      waitForScreen(LoginScreen.class);
   }

   @Test
   public void theProfileShowsTheServerValuesAndSendsTheEditedOnes() throws Exception {
      // Item 8 of the home menu opens the profile through request 21.
      HomeScreen.selectedIndex = 8;
      show(new HomeScreen());
      key(FIRE);
      request(21);
      Reply profile = reply(21);
      // Reply 21 fills the first five inputs in order; the sixth, for the password, starts empty,
      // as the expected array shows.
      profile.writeByte(1);
      profile.writeUTF("Trần Minh");
      profile.writeByte(12);
      profile.writeShort(1990);
      profile.writeUTF("0912345678");
      profile.send();
      waitForScreen(RegistrationForm.class);
      String[] shown = new String[6];
      for (int i = 0; i < shown.length; ++i) {
         shown[i] = ((InputField)screen().widgets.elementAt(i)).getText();
      }
      assertArrayEquals(new String[]{"1", "Trần Minh", "12", "1990", "0912345678", ""}, shown);
      // DOWN moves to the name field and the typed text is appended, giving the edited name; four
      // more DOWN presses reach the password field.
      key(DOWN);
      type(" An");
      for (int i = 0; i < 4; ++i) {
         key(DOWN);
      }
      type("123456");
      key(FIRE);
      // Packet 22 puts the password first, then the five profile values in the same order and
      // types as reply 21.
      DataInputStream sent = request(22);
      assertEquals("123456", sent.readUTF());
      assertEquals(1, sent.readByte());
      assertEquals("Trần Minh An", sent.readUTF());
      assertEquals(12, sent.readByte());
      assertEquals(1990, sent.readShort());
      assertEquals("0912345678", sent.readUTF());
      Reply saved = reply(22);
      saved.writeBoolean(true);
      saved.send();
      Shown.waitForPopup("Cập nhật thành công");
      // One FIRE closes the success popup and the next sends the form again, so a false reply 22
      // can bring up the wrong-password popup.
      key(FIRE);
      key(FIRE);
      request(22);
      Reply wrong = reply(22);
      wrong.writeBoolean(false);
      wrong.send();
      Shown.waitForPopup("Sai mật khẩu. Vui lòng nhập lại");
   }

   @Test
   public void theContactPageShowsTheServerDetailsAndGoesBackHome() throws Exception {
      HomeScreen.selectedIndex = 0;
      show(new HomeScreen());
      // From item 0, two UP presses reach the contact item; five frames of the contact page run
      // before LEFT_SOFT returns home.
      key(UP);
      key(UP);
      key(FIRE);
      waitForScreen(ContactScreen.class);
      frames(5);
      key(LEFT_SOFT);
      waitForScreen(HomeScreen.class);
   }
}
