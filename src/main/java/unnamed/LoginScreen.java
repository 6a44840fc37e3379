/*
 * Builds the login form: username and password fields plus a remember checkbox, prefilled from the
 * stored "user" and "pass" values. Labels slide in from opposite sides, and a banner drops and
 * bounces into place. Each update eases the labels toward their targets, copies their positions
 * into the widgets' x, steps the banner physics, then passes input to the base screen. The static
 * strings are shared text that ContactScreen also draws, and callSupport dials supportPhone.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

public final class LoginScreen extends BaseScreen {
   public static String footerText = "";
   public static String supportPhone = "";
   public static String noticeText = "";
   public static String address = "";
   public static String customerName = "";
   private int itemHeight;
   public InputField passwordField;
   private CheckBox rememberBox;
   private String username;
   private String password;
   public InputField usernameField;
   private int userFieldStartX;
   private int passFieldStartX;
   private int fieldWidth;
   private int userFieldY;
   private int passFieldY;
   private int fieldBoxHeight;
   private int userLabelX;
   private int passLabelX;
   private int rememberLabelX;
   private int labelTargetX;
   private int passLabelTargetX;
   private int logoY;
   private int logoSpeed;
   private int logoBounce;

   public LoginScreen() {
      this.itemHeight = Fonts.normal.lineHeight() + 6;
      this.username = "";
      this.password = "";
      String savedUser = Storage.read("user");
      String savedPass = Storage.read("pass");
      // A missing stored value leaves the field as an empty string rather than null.
      if(savedUser != null) {
         this.username = savedUser;
      }

      if(savedPass != null) {
         this.password = savedPass;
      }

      this.logoY = -40;
      this.logoBounce = 20;
      // Field width is the screen width minus 30, held to 70..99: a 176-pixel screen gives 146,
      // which is clamped to 99.
      this.fieldWidth = GameCanvas.screenWidth - 30;
      if(this.fieldWidth < 70) {
         this.fieldWidth = 70;
      }

      if(this.fieldWidth > 99) {
         this.fieldWidth = 99;
      }

      // Labels end 29 pixels right of the centred field's left edge: with width 176 and field 99,
      // (77 >> 1) + 29 = 67.
      this.labelTargetX = this.passLabelTargetX = (GameCanvas.screenWidth - this.fieldWidth >> 1) + 29;
      // labels start off screen and slide in
      int offscreenLeft = -(this.fieldWidth + 29);
      this.userFieldStartX = offscreenLeft;
      this.userLabelX = offscreenLeft;
      this.rememberLabelX = offscreenLeft;
      // The password row starts the same distance past the right edge and slides left.
      this.passLabelX = this.passFieldStartX = GameCanvas.screenWidth + (this.fieldWidth + 29);
      // Screens 128 wide or less replace the clamp with a fixed 80-pixel field and a 20-pixel
      // inset: at width 128 the target is 24 + 20 = 44.
      if(GameCanvas.screenWidth <= 128) {
         this.fieldWidth = 80;
         this.labelTargetX = this.passLabelTargetX = (GameCanvas.screenWidth - this.fieldWidth >> 1) + 20;
         int narrowLeft = -(this.fieldWidth + 20);
         this.userFieldStartX = narrowLeft;
         this.userLabelX = narrowLeft;
         this.rememberLabelX = narrowLeft;
         this.passLabelX = this.passFieldStartX = GameCanvas.screenWidth + (this.fieldWidth + 20);
      }

      this.fieldBoxHeight = this.itemHeight + 2;
      this.userFieldY = GameCanvas.screenHeight / 2 - this.itemHeight - 10;
      this.passFieldY = GameCanvas.screenHeight / 2 - 5;
      this.usernameField = new InputField(this.username, 1000, 0);
      this.usernameField.setInputMode(0);
      // Fields are placed at their off-screen start X; update moves them each frame.
      this.usernameField.setBounds(this.userFieldStartX, this.userFieldY, this.fieldWidth, this.fieldBoxHeight);
      this.addWidget(this.usernameField);
      this.setFocus(this.usernameField);
      this.passwordField = new InputField(this.password, 1000, 2);
      this.passwordField.setInputMode(0);
      this.passwordField.setBounds(this.passFieldStartX, this.passFieldY, this.fieldWidth, this.fieldBoxHeight);
      this.addWidget(this.passwordField);
      // The checkbox starts at the username row's off-screen X and 8 pixels below the password
      // box.
      this.rememberBox = new CheckBox(" ", this.userFieldStartX, this.passFieldY + this.fieldBoxHeight + 8, 0);
      this.rememberBox.setChecked();
      this.addWidget(this.rememberBox);
      this.rightSoftKey = new SoftKey(Labels.loginText(), new LoginAction(this));
      if(this.middleSoftKey == null) {
         this.middleSoftKey = new SoftKey("MENU", new RegisterMenuAction(this));
      }

   }

   public final void paintBackground(Graphics graphics) {
      if(GameCanvas.screenHeight > 208) {
         Fonts.bold.draw(graphics, "Tài khoản", this.userLabelX - 10, this.userFieldY + 2, 1);
         Fonts.bold.draw(graphics, "Mật khẩu", this.passLabelX - 10, this.passFieldY + 2, 1);
         Fonts.bold.draw(graphics, "Ghi nhớ ?", this.userLabelX - 10, this.passFieldY + 25, 1);
      } else {
         Fonts.bold.draw(graphics, "T.khoản :", this.userLabelX - 10, this.userFieldY + 2, 1);
         Fonts.bold.draw(graphics, "M.khẩu :", this.passLabelX - 10, this.passFieldY + 2, 1);
         Fonts.bold.draw(graphics, "Nhớ ?", this.userLabelX - 10, this.passFieldY + 25, 1);
      }

      // Anchor 33 is HCENTER|BOTTOM, so logoY is the banner's bottom edge; it starts at -40, above
      // the screen.
      graphics.drawImage(ImageAssets.bannerLarge, GameCanvas.screenWidth / 2, this.logoY, 33);
      if(GameCanvas.screenWidth > 208) {
         Fonts.bold.draw(graphics, footerText, GameCanvas.screenWidth - 10, 4, 1);
      } else {
         Fonts.bold.draw(graphics, footerText, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 50, 1);
      }
   }

   public static void callSupport() {
      // Any exception from platformRequest is printed and swallowed, so callers get no failure
      // signal.
      String url = new StringBuffer("tel:").append(supportPhone).toString();

      try {
         MainMidlet.getInstance().platformRequest(url);
      } catch (Exception e) {
         e.printStackTrace();
         System.out.println("loi call");
      }
   }

   public final void update(boolean[] keys, boolean[] keysHeld, int[] pointer) {
      // slide the labels halfway toward their targets each frame
      if(this.userLabelX != this.labelTargetX) {
         // The +1 rounds each rightward step up. From -128 toward 67 the label goes -30, 19, 43,
         // 55, 61, 64, 66; then a gap of 1 halves to 0 and snaps to 67.
         if(this.labelTargetX - this.userLabelX >> 1 == 0) {
            this.userLabelX = this.labelTargetX;
         } else {
            this.userLabelX += this.labelTargetX - this.userLabelX + 1 >> 1;
         }
      }

      if(this.rememberLabelX != this.labelTargetX) {
         if(this.labelTargetX - this.rememberLabelX >> 1 == 0) {
            this.rememberLabelX = this.labelTargetX;
         } else {
            this.rememberLabelX += this.labelTargetX - this.rememberLabelX + 1 >> 1;
         }
      }

      if(this.passLabelX != this.passLabelTargetX) {
         // Moving left, the difference is negative and the shift rounds toward negative infinity,
         // so the steps reach the target without the snap.
         if(this.passLabelTargetX - this.passLabelX >> 1 == 0) {
            this.passLabelX = this.passLabelTargetX;
         } else {
            this.passLabelX += this.passLabelTargetX - this.passLabelX >> 1;
         }
      }

      // the fields and the box move with their labels
      this.usernameField.x = this.userLabelX;
      this.passwordField.x = this.passLabelX;
      this.rememberBox.x = this.rememberLabelX;
      // drop the logo and let it bounce with decreasing height
      this.logoY += this.logoSpeed;
      // Gravity adds 2 per frame up to a speed of 20.
      if(this.logoSpeed < 20) {
         this.logoSpeed += 2;
      }

      if(this.logoY >= GameCanvas.screenHeight / 2 - 40) {
         // Each landing rebounds at four fifths of the previous bounce, truncated. A bounce of 20
         // gives speeds -16, -12, -9, -7, -5, -4, -3, -2, -1 and then 0, which pins the banner at
         // rest. After that, every frame lands again and resets the speed to 0.
         this.logoSpeed = (-this.logoBounce << 2) / 5;
         this.logoBounce = (this.logoBounce << 2) / 5;
         if(this.logoSpeed == 0) {
            this.logoY = GameCanvas.screenHeight / 2 - 40;
         }
      }

      applyGridAnimation();
      super.update(keys, keysHeld, pointer);
   }
}
