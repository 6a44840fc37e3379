/*
 * The field opens with the last searched name. search() trims the text and sends packet 33 for
 * page 1, and AccountSearchScreen reuses searchName for its other pages. paintBackground draws the
 * header, the panel and the label around the field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * "Tìm bạn": a field for the account name. "Tìm" (or fire) asks for the accounts found (packet 33),
 * "Quay lại" asks for the friend list again.
 */
public final class FindFriendScreen extends ScrollScreen {
   /** The name last searched, kept for the pages of the found list and shown again here. */
   static String searchName = "";
   private InputField nameField;

   public FindFriendScreen() {
      // Field height is the font height plus 8 px of padding.
      int rowHeight = Fonts.body.getHeight() + 8;
      this.nameField = new InputField(searchName, 30, 0);
      // x 90 leaves room for the label drawn at x 14, and the width stops 14 px short of the right
      // edge.
      this.nameField.setBounds(90, 60, GameCanvas.screenWidth - 104, rowHeight);
      this.addWidget(this.nameField);
      this.setFocus(this.nameField);
      this.middleSoftKey = new SoftKey("Tìm", new FriendSearchAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new HubBackAction(this));
   }

   /** Sends the search for the typed name, page 1; an empty name gets a message instead. */
   final void search() {
      // Trimmed, so text of only spaces counts as empty.
      String name = this.nameField.getText().trim();
      if (name.equals("")) {
         ScrollScreen.showMessage("Vui lòng nhập tên tài khoản");
      } else {
         // Stored only when a search is sent, so a blank attempt keeps the previous name.
         searchName = name;
         PacketSender.sendStringShort33(name, 1);
      }
   }

   protected final void paintBackground(Graphics g) {
      int w = GameCanvas.screenWidth;
      g.setColor(11018529);
      g.fillRect(4, 13, w - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, "Tìm bạn", w / 2, 19, 2);
      g.setColor(15000804);
      // The panel is the field height plus 32: a 22 px field gives 54.
      g.fillRect(4, 44, w - 8, this.nameField.height + 32);
      g.setColor(16777215);
      g.drawRect(4, 44, w - 9, this.nameField.height + 31);
      // Centres the label on the field: a 22 px field and a 14 px font give y = 60 + 4.
      Fonts.body.draw(g, "Tài khoản:", 14, 60 + (this.nameField.height - Fonts.body.getHeight() >> 1), 0);
   }
}
