/*
 * Pressing the fire key or "Chọn" runs HomeEntryAction, which calls openSelected, where the static
 * selectedIndex is mapped to one request per row. Because that index is static, a fresh HomeScreen
 * built by any back action scrolls to the row last used. Rows are painted in paintBackground under
 * a clip, and update moves the bar, points the scroll target at it and lets updateScroll catch up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.ScreenManager;

/**
 * The home menu shown after login: one row for each home-level page. Up and down move the bar,
 * fire or "Chọn" opens the row, by its request or, for the contact page, directly.
 */
public final class HomeScreen extends ScrollScreen {
   /**
    * The position of each label is the case number it gets in openSelected, so a reordered or
    * added label must be matched there too.
    */
   private static final String[] labels = {"Bảng xếp hạng", "Cá cược", "Quà tặng mỗi ngày", "Cửa hàng", "Danh sách game", "Hướng dẫn", "Hộp thư", "Nạp tiền", "Thông tin cá nhân", "Liên hệ", "Đăng xuất"};
   /** Static, so coming back home shows the row last opened. */
   static int selectedIndex;

   public HomeScreen() {
      this.middleSoftKey = new SoftKey("Chọn", new HomeEntryAction(this));
      this.relayout();
   }

   public final void relayout() {
      // 44 px header, 26 px per row and 30 px kept below; 11 rows on a 320 px screen give 44 + 286
      // - 320 + 30 = 40 px of scroll.
      this.maxScrollY = Math.max(0, 44 + labels.length * 26 - GameCanvas.screenHeight + 30);
      // Centres the remembered row, clamped to 0 through maxScrollY; with row 8 and centerY 160
      // the raw value is 44 + 208 - 160 = 92, cut to 40 on that screen.
      this.targetScrollY = this.scrollY = Math.max(0, Math.min(44 + selectedIndex * 26 - GameCanvas.centerY, this.maxScrollY));
   }

   final void openSelected() {
      // Every row but one sends a request and waits for its reply to open the next screen; the
      // contact row builds its screen here with no request.
      switch (selectedIndex) {
         case 0:
            PacketSender.send7();
            break;
         case 1:
            PacketSender.send37();
            break;
         case 2:
            PacketSender.send42();
            break;
         case 3:
            PacketSender.sendShort45(1);
            break;
         case 4:
            PacketSender.send39();
            break;
         case 5:
            PacketSender.send51();
            break;
         case 6:
            PacketSender.send50();
            break;
         case 7:
            PacketSender.send49();
            break;
         case 8:
            PacketSender.send21();
            break;
         case 9:
            ScreenManager.instance.showScreen(new ContactScreen(), true, true);
            break;
         // Catches row 10, the logout row, and any other index, all of which send request 2.
         default:
            PacketSender.send2();
      }
   }

   protected final void paintBackground(Graphics g) {
      g.setColor(11018529);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, "Trang chủ", GameCanvas.screenWidth / 2, 19, 2);
      g.setClip(4, 44, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 66);
      this.translateView(g);
      for (int i = 0; i < labels.length; ++i) {
         // The selected row's colour replaces the stripe it would have had.
         g.setColor(i == selectedIndex ? 12450669 : i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(4, 44 + i * 26, GameCanvas.screenWidth - 8, 26);
         Fonts.body.draw(g, labels[i], 14, 50 + i * 26, 0);
      }
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked) {
         selectedIndex = moveRow(selectedIndex, labels.length);
         // Aims the scroll so the selected row sits at centerY; updateScroll then moves scrollY
         // toward it.
         this.targetScrollY = 44 + selectedIndex * 26 - GameCanvas.centerY;
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
