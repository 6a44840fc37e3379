/*
 * Builds six InputFields from the first entry of the static entries and places the even rows off
 * the left edge and the odd rows off the right. Each update moves both columns halfway toward
 * targetX before running the base key handling. The "Cập nhật" key's action is expected to call
 * validateAndSubmit, which reads the fields back by index, so fields and labels must keep the same
 * order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The profile form (21): gender, full name, favourite team, birth year and phone, filled with the
 * server's values, and the account password. Its rows slide in from alternating sides. "Cập nhật"
 * sends them (22); the reply is a message.
 */
public final class RegistrationForm extends ScrollScreen {
   /**
    * Holds the server's profile; only element 0 is read.
    */
   public static Vector entries = new Vector();
   private static final String[] labels = {"Giới tính:", "Họ tên:", "Đội bóng:", "Năm sinh:", "Điện thoại:", "Mật khẩu:"};
   private InputField[] fields = new InputField[6];
   /**
    * fieldWidth and targetX are fixed at construction; leftX and rightX are the current x of the
    * even and odd rows and end equal to targetX.
    */
   private int fieldWidth;
   private int targetX;
   private int leftX;
   private int rightX;
   private int rowHeight = Fonts.body.getHeight() + 8;

   public RegistrationForm() {
      // Falls back to a fresh ListEntry when no profile has arrived, so the form still opens.
      ListEntry profile = entries.size() > 0 ? (ListEntry)entries.elementAt(0) : new ListEntry();
      this.fields[0] = new InputField(String.valueOf(profile.gender), 1, 1);
      // Null strings become "" so every field starts with text; the password field always starts
      // empty.
      this.fields[1] = new InputField(profile.fullName == null ? "" : profile.fullName, 1000, 0);
      this.fields[2] = new InputField(String.valueOf(profile.teamId), 2, 1);
      this.fields[3] = new InputField(String.valueOf(profile.birthYear), 4, 1);
      this.fields[4] = new InputField(profile.phone == null ? "" : profile.phone, 1000, 0);
      this.fields[5] = new InputField("", 1000, 2);
      // the same field width and x as RegisterScreen
      this.fieldWidth = Math.max(70, Math.min(99, GameCanvas.screenWidth - 30));
      // With a 176 px screen: fieldWidth = max(70, min(99, 146)) = 99, targetX = (77 >> 1) + 29 =
      // 67, leftX = -128 and rightX = 304, both fully off screen.
      this.targetX = (GameCanvas.screenWidth - this.fieldWidth >> 1) + 29;
      this.leftX = -(this.fieldWidth + 29);
      this.rightX = GameCanvas.screenWidth + this.fieldWidth + 29;
      for (int i = 0; i < this.fields.length; ++i) {
         this.fields[i].setStyle(0);
         // Even rows start at leftX and odd rows at rightX, which is what makes the rows come in
         // from alternating sides.
         this.fields[i].setBounds(i % 2 == 0 ? this.leftX : this.rightX, this.rowY(i), this.fieldWidth, this.rowHeight);
         this.addField(this.fields[i]);
      }
      this.focusField(this.fields[0]);
      this.middleSoftKey = new SoftKey("Cập nhật", new ForwardAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new OpenMainMenuAction(this));
   }

   private int rowY(int row) {
      // Rows are rowHeight + 6 apart from y = 56: with a 12 px font (rowHeight 20), row 2 is at 56
      // + 2 * 26 = 108.
      return 56 + row * (this.rowHeight + 6);
   }

   /**
    * Returns 0 for empty or non-numeric text, so a cleared numeric field is sent as 0.
    */
   private static int number(InputField field) {
      try {
         return Integer.parseInt(field.getText());
      } catch (Exception e) {
         return 0;
      }
   }

   /** Sends the password and the five profile values in the order they came (22). */
   final void validateAndSubmit() {
      String password = this.fields[5].getText();
      if (password.length() == 0) {
         showMessage("Vui lòng nhập mật khẩu");
         return;
      }
      PacketSender.sendMixedFields22(password, (byte)number(this.fields[0]), this.fields[1].getText(), (byte)number(this.fields[2]), (short)number(this.fields[3]), this.fields[4].getText());
   }

   protected final void paintBackground(Graphics g) {
      g.setColor(11018529);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, "Thông tin cá nhân", GameCanvas.screenWidth / 2, 19, 2);
      for (int i = 0; i < labels.length; ++i) {
         // Labels are drawn from the field's current x, so they slide in together with their
         // fields.
         Fonts.text.drawString(g, labels[i], this.fields[i].x - 10, this.rowY(i) + 4, 1);
      }
      // gender 0 is Nam, 1 is Nữ
      Fonts.text.drawString(g, number(this.fields[0]) == 1 ? "Nữ" : "Nam", this.fields[0].x + this.fieldWidth + 6, this.rowY(0) + 4, 0);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      // the rows slide halfway to their place each frame, then snap
      if (this.targetX - this.leftX >> 1 == 0) {
         this.leftX = this.targetX;
      } else {
         // The + 1 makes the step round up for the positive gap of the left column: from -128
         // toward 67 the gap is 195, the step is 196 >> 1 = 98 and leftX becomes -30. After that
         // it goes to 19, 43, 55, 61, 64, 66, then snaps to 67.
         this.leftX += this.targetX - this.leftX + 1 >> 1;
      }
      if (this.targetX - this.rightX >> 1 == 0) {
         this.rightX = this.targetX;
      } else {
         // The gap here is negative, and >> rounds it toward minus infinity, so the step never
         // stops short: from 304 toward 67, -237 >> 1 = -119 and rightX becomes 185.
         this.rightX += this.targetX - this.rightX >> 1;
      }
      // the fields move with their labels
      for (int i = 0; i < this.fields.length; ++i) {
         this.fields[i].x = i % 2 == 0 ? this.leftX : this.rightX;
      }
      super.update(pressed, held, typed);
   }
}
