/*
 * Shows a sign-up form with username, password and repeat-password fields: the first and third
 * slide in from the left and the password field slides in from the right, while a banner drops
 * from above and bounces to rest. The constructor sizes the fields and parks them off-screen.
 * update eases the x positions, copies them into the fields, then runs
 * ScrollScreen.applyGridAnimation and the superclass update. sendSmsRegistration turns the typed
 * username and password into an SMS prompt.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RegisterScreen extends ScrollScreen {
   public InputField usernameField;
   public InputField passwordField;
   public InputField retypePasswordField;
   /**
    * Off-screen x: one field width plus the label margin (29, or 20 on narrow screens) left of x
    * 0.
    */
   private int hiddenLeftX;
   private int hiddenRightX;
   private int fieldWidth;
   private int fieldY;
   private int labelY;
   private int rowHeight;
   private int animLabelX;
   private int animPasswordX;
   private int animFieldX;
   /**
    * Both targets are always given the same value in the constructor.
    */
   private int targetX;
   private int targetPasswordX;
   private int rowPadding = Fonts.body.getHeight() + 6;
   /**
    * Bottom edge of the banner (anchor 33 is BOTTOM|HCENTER); -40 starts it fully above the
    * screen.
    */
   private int scrollY = -40;
   /**
    * Grows by 2 per frame up to 20 and turns negative on each bounce.
    */
   private int scrollVelocity = 0;
   /**
    * Shrinks to four fifths on every bounce, so the bounces die out.
    */
   private int bounceSpeed = 20;

   public RegisterScreen() {
      // Clamped to 70..99: screenWidth 176 gives 146, which becomes 99.
      this.fieldWidth = GameCanvas.screenWidth - 30;
      if(this.fieldWidth < 70) {
         this.fieldWidth = 70;
      }

      if(this.fieldWidth > 99) {
         this.fieldWidth = 99;
      }

      // For width 176: (176-99)>>1 = 38, plus 29 gives 67; hidden x values become -128 and 304.
      this.targetX = this.targetPasswordX = (GameCanvas.screenWidth - this.fieldWidth >> 1) + 29;
      this.hiddenLeftX = -(this.fieldWidth + 29);
      this.animLabelX = this.hiddenLeftX;
      this.animFieldX = this.hiddenLeftX;
      this.hiddenRightX = GameCanvas.screenWidth + (this.fieldWidth + 29);
      this.animPasswordX = this.hiddenRightX;
      // Screens up to 128 px wide use width 80 and margin 20: for 128 the target is 44 and the
      // hidden x values are -100 and 228.
      if(GameCanvas.screenWidth <= 128) {
         this.fieldWidth = 80;
         this.targetX = this.targetPasswordX = (GameCanvas.screenWidth - this.fieldWidth >> 1) + 20;
         this.hiddenLeftX = -(this.fieldWidth + 20);
         this.animLabelX = this.hiddenLeftX;
         this.animFieldX = this.hiddenLeftX;
         this.hiddenRightX = GameCanvas.screenWidth + (this.fieldWidth + 20);
         this.animPasswordX = this.hiddenRightX;
      }

      this.rowHeight = this.rowPadding + 2;
      // Fields are stacked with 3 px gaps: for font height 14 and screenHeight 320, rowHeight is
      // 22 and the fields sit at y 130, 155 and 180.
      this.fieldY = GameCanvas.screenHeight / 2 - this.rowPadding - 10;
      this.labelY = GameCanvas.screenHeight / 2 - 5;
      this.usernameField = new InputField("", 1000, 0);
      this.usernameField.setStyle(0);
      this.usernameField.setBounds(this.hiddenLeftX, this.fieldY, this.fieldWidth, this.rowHeight);
      this.addField(this.usernameField);
      // The username field gets focus first.
      this.focusField(this.usernameField);
      this.passwordField = new InputField("", 1000, 2);
      this.passwordField.setStyle(0);
      this.passwordField.setBounds(this.hiddenRightX, this.fieldY + this.rowHeight + 3, this.fieldWidth, this.rowHeight);
      this.addField(this.passwordField);
      this.retypePasswordField = new InputField("", 1000, 2);
      this.retypePasswordField.setStyle(0);
      this.retypePasswordField.setBounds(this.hiddenLeftX, this.fieldY + 2 * this.rowHeight + 6, this.fieldWidth, this.rowHeight);
      this.addField(this.retypePasswordField);
      this.middleSoftKey = new SoftKey("Đăng ký", new RegisterAction(this));
      // A left key that is already set is kept.
      if(this.leftSoftKey == null) {
         this.leftSoftKey = new SoftKey("Quay lại", new RegisterBackAction(this));
      }

   }

   public final void update(boolean[] pressedKeys, boolean[] heldKeys, int[] touchPoint) {
      if(this.animLabelX != this.targetX) {
         if(this.targetX - this.animLabelX >> 1 == 0) {
            this.animLabelX = this.targetX;
         } else {
            // Adding 1 before the shift rounds the step up: from -128 toward 67 the x goes -30,
            // 19, 43, 55, 61, 64, 66, then snaps to 67 once the halved gap is 0.
            this.animLabelX += this.targetX - this.animLabelX + 1 >> 1;
         }
      }

      if(this.animFieldX != this.targetX) {
         if(this.targetX - this.animFieldX >> 1 == 0) {
            this.animFieldX = this.targetX;
         } else {
            this.animFieldX += this.targetX - this.animFieldX + 1 >> 1;
         }
      }

      if(this.animPasswordX != this.targetPasswordX) {
         if(this.targetPasswordX - this.animPasswordX >> 1 == 0) {
            this.animPasswordX = this.targetPasswordX;
         } else {
            // No +1 here; from 304 the gap is negative, and -1>>1 stays -1, so the final step
            // still reaches 67.
            this.animPasswordX += this.targetPasswordX - this.animPasswordX >> 1;
         }
      }

      // The fields move with their labels.
      this.usernameField.x = this.retypePasswordField.x = this.animFieldX;
      this.passwordField.x = this.animPasswordX;
      // Falls like a body under gravity: the speed grows 2 per frame, capped at 20.
      this.scrollY += this.scrollVelocity;
      if(this.scrollVelocity < 20) {
         this.scrollVelocity += 2;
      }

      // bounce the banner when it reaches its resting position
      if(this.scrollY >= GameCanvas.screenHeight / 2 - 40) {
         // Reverses at four fifths of the last speed with truncating division: -16, -12, -9, -7,
         // -5, -4, -3, -2, -1, then 0, which pins the banner at rest.
         this.scrollVelocity = (-this.bounceSpeed << 2) / 5;
         this.bounceSpeed = (this.bounceSpeed << 2) / 5;
         if(this.scrollVelocity == 0) {
            this.scrollY = GameCanvas.screenHeight / 2 - 40;
         }
      }

      ScrollScreen.applyGridAnimation();
      super.update(pressedKeys, heldKeys, touchPoint);
   }

   public final void sendSmsRegistration(String prefix, String number) {
      ScrollScreen.showSmsPrompt((new StringBuffer(String.valueOf(prefix))).append(" ").append(this.usernameField.getText()).append(" ").append(this.passwordField.getText()).toString(), (new StringBuffer("sms://")).append(number).toString(), new SmsConfirmAction(this), new SmsCancelAction(this));
   }

   public final void paint(Graphics g) {
      // Screens up to 208 px wide get shortened labels so they fit left of the fields.
      if(GameCanvas.screenWidth > 208) {
         Fonts.text.drawString(g, "Tài khoản:", this.animLabelX - 10, this.fieldY + 4, 1);
         Fonts.text.drawString(g, "Mật khẩu:", this.animPasswordX - 10, this.labelY + 4, 1);
         Fonts.text.drawString(g, "Nhập lại", this.animLabelX - 10, this.labelY + 22, 1);
         Fonts.text.drawString(g, "mật khẩu:", this.animLabelX - 10, this.labelY + 22 + 14, 1);
      } else {
         Fonts.text.drawString(g, "T.khoản:", this.animLabelX - 10, this.fieldY + 4, 1);
         Fonts.text.drawString(g, "M.khẩu:", this.animPasswordX - 10, this.labelY + 4, 1);
         Fonts.text.drawString(g, "N.lại", this.animLabelX - 10, this.labelY + 22, 1);
         Fonts.text.drawString(g, "mật khẩu:", this.animLabelX - 10, this.labelY + 22 + 14, 1);
      }

      // Drawn after the labels, so the banner covers them where they overlap.
      g.drawImage(ImageAssets.bannerLarge, GameCanvas.screenWidth / 2, this.scrollY, 33);
      // The superclass paint runs last, so whatever it draws lies on top of the labels and banner.
      super.paint(g);
   }
}
