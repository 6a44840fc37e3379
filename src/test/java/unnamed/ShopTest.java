/*
 * Drives the shop screens through AppDriver. Each test either shows a screen whose static lists or
 * fields it has set, or feeds replies built with reply(...); it then presses keys and checks the
 * requests the app sends (request(...)), the screens' static state and the popup texts. The
 * helpers item, page, detail and redeemForm write GameEntry fields in the order these tests expect
 * the app to read for replies 45, 46 and 52, so a change to that layout must be made on both
 * sides. Screen state is static and outlives a test, which is why lists are emptied before they
 * are filled.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;

/**
 * The shop features: the paged list, an item's detail or preview, buying, redeeming with a password,
 * calling the seller, the stores of an item and topping up by SMS.
 */
public class ShopTest {
   /**
    * Each test starts the app again and shows home with entry 3 selected; FIRE there is expected
    * to ask for shop page 1.
    */
   @Before
   public void showHome() throws Exception {
      AppDriver.start();
      HomeScreen.selectedIndex = 3;
      show(new HomeScreen());
   }

   /**
    * The price is 1500 + id, so item 1 costs 1501 and item 31 costs 1531, as the assertions
    * expect. imageLength must equal imageData's length, because page and detail write the length
    * before the bytes.
    */
   private static GameEntry item(int id, String title, int kind, int amount, boolean buyable) throws Exception {
      GameEntry item = new GameEntry();
      // Both ids are set from one value; the detail reply sends the id only once, and the detail
      // test expects both fields filled from it.
      item.id = item.gameId = id;
      item.title = title;
      item.subtitle = "Hàng chính hãng";
      item.description = "Mô tả " + title;
      item.kind = kind;
      item.amount = amount;
      item.price = 1500 + id;
      item.buyable = buyable;
      item.place = "Hà Nội";
      item.quantity = 25;
      item.startDate = "01/06/2024";
      item.endDate = "30/06/2024";
      item.phoneNumber = "090-555-1234";
      item.imageData = png();
      item.imageLength = item.imageData.length;
      return item;
   }

   /** A shop page: the total, the page, its size, a session and a time, then the items. */
   private static void page(int total, int index, int size, GameEntry... items) throws Exception {
      Reply page = reply(45);
      page.writeShort(total);
      page.writeByte(index);
      page.writeShort(size);
      // The session and time fields carry fixed values that no assertion reads.
      page.writeInt(77);
      page.writeInt(1700000000);
      page.writeByte(items.length);
      for (GameEntry item : items) {
         // A page row holds fewer fields than the detail reply: no seller phone, subtitle, place,
         // quantity or dates.
         page.writeBoolean(item.redeemable);
         page.writeBoolean(item.preview);
         page.writeShort(item.id);
         page.writeUTF(item.title);
         page.writeUTF(item.description);
         page.writeByte(item.kind);
         page.writeShort(item.amount);
         page.writeInt(item.price);
         page.writeBoolean(item.buyable);
         page.writeInt(item.imageLength);
         page.write(item.imageData);
      }
      page.send();
   }

   /**
    * Writes the whole item as a type 46 reply, which starts with the seller phone and adds
    * subtitle, place, quantity and both dates to the page row's fields.
    */
   private static void detail(GameEntry item) throws Exception {
      Reply detail = reply(46);
      detail.writeUTF(item.phoneNumber);
      detail.writeBoolean(item.redeemable);
      detail.writeBoolean(item.preview);
      detail.writeShort(item.id);
      detail.writeUTF(item.title);
      detail.writeUTF(item.subtitle);
      detail.writeUTF(item.description);
      detail.writeByte(item.kind);
      detail.writeShort(item.amount);
      detail.writeInt(item.price);
      detail.writeUTF(item.place);
      detail.writeShort(item.quantity);
      detail.writeUTF(item.startDate);
      detail.writeUTF(item.endDate);
      detail.writeBoolean(item.buyable);
      detail.writeInt(item.imageLength);
      detail.write(item.imageData);
      detail.send();
   }

   /**
    * The item becomes the only entry of the static ShopItemScreen.items list before the screen is
    * shown; clearing it first keeps entries from earlier tests out.
    */
   private static void showItem(GameEntry item) throws Exception {
      ShopItemScreen.items.removeAllElements();
      ShopItemScreen.items.addElement(item);
      show(new ShopItemScreen());
   }

   /** The redeem form of an item (52): its id, name, description and image. */
   private static void redeemForm(GameEntry item, String name, String description) throws Exception {
      Reply form = reply(52);
      form.writeShort(item.id);
      form.writeUTF(name);
      form.writeUTF(description);
      form.writeInt(item.imageLength);
      form.write(item.imageData);
      form.send();
      // Returns only once PurchaseForm is showing, so callers can read PurchaseForm.entries
      // straight away.
      waitForScreen(PurchaseForm.class);
   }

   /**
    * Reads the private texts array of the widget at that row by reflection; this throws if the
    * widget is not an InfoItem.
    */
   private static String[] rowTexts(int row) throws Exception {
      Field texts = InfoItem.class.getDeclaredField("texts");
      texts.setAccessible(true);
      return (String[])texts.get(screen().widgets.elementAt(row));
   }

   @Test
   public void theShopListShowsEachItemWithItsPriceAndOpensTheChosenOne() throws Exception {
      key(FIRE);
      assertEquals(1, request(45).readShort());
      // Kinds 0 to 3 cover each price line: kind 0 shows the price (1501 for item 1), kinds 1 to 3
      // show the amount with a unit of their own, and item 5, which is not buyable, shows the
      // sold-out text instead of a price.
      GameEntry[] sent = {item(1, "Áo đấu", 0, 0, true), item(2, "Khăn", 1, 3, true), item(3, "Mũ", 2, 2, true), item(4, "Vé xem", 3, 40, true), item(5, "Bóng", 0, 0, false)};
      // Only items 4 and 5 set these flags, so the comparison below sees both values of each flag
      // come through.
      sent[3].redeemable = true;
      sent[4].preview = true;
      page(9, 1, 5, sent);
      waitForScreen(DownloadScreen.class);
      assertEquals(9, DownloadScreen.total);
      assertEquals(1, DownloadScreen.pageIndex);
      assertEquals(5, DownloadScreen.pageSize);
      for (int i = 0; i < sent.length; ++i) {
         GameEntry got = (GameEntry)DownloadScreen.items.elementAt(i);
         assertEquals(sent[i].id, got.id);
         assertEquals(sent[i].title, got.title);
         assertEquals(sent[i].description, got.description);
         assertEquals(sent[i].redeemable, got.redeemable);
         assertEquals(sent[i].preview, got.preview);
         assertEquals(sent[i].kind, got.kind);
         assertEquals(sent[i].amount, got.amount);
         assertEquals(sent[i].price, got.price);
         assertEquals(sent[i].buyable, got.buyable);
         assertArrayEquals(sent[i].imageData, got.imageData);
      }
      // A row's texts are title, description and price line; row 0 is item 1.
      assertArrayEquals(new String[]{"Áo đấu", "Mô tả Áo đấu", "Giá: 1501 xu"}, rowTexts(0));
      assertEquals("Giá: 3 cái áo", rowTexts(1)[2]);
      assertEquals("Giá: 2 trái bóng", rowTexts(2)[2]);
      assertEquals("Giá: 40 điểm thưởng", rowTexts(3)[2]);
      assertEquals("Hết hàng", rowTexts(4)[2]);
      // DOWN selects the second row, so FIRE must ask for item 2's detail.
      key(DOWN);
      key(FIRE);
      assertEquals(2, request(46).readShort());
   }

   @Test
   public void pagingStaysWithinThePagesAndAnEmptyPageOpensNothing() throws Exception {
      // A total of 9 in pages of 5 gives two pages, and this is page 1.
      page(9, 1, 5, item(1, "Áo đấu", 0, 0, true));
      waitForScreen(DownloadScreen.class);
      // A false ScrollScreen.transitioning is how these tests see that no request was started.
      key(LEFT);
      assertFalse("no page before the first", ScrollScreen.transitioning);
      key(RIGHT);
      assertEquals(2, request(45).readShort());
      page(9, 2, 5, item(6, "Găng tay", 0, 0, true));
      // The wait needs both conditions: page 2's data has arrived and DownloadScreen is the screen
      // showing.
      waitFor("page 2", new Condition() {
         public boolean holds() {
            return DownloadScreen.pageIndex == 2 && screen() instanceof DownloadScreen;
         }
      });
      // Page 2 of 2 is the last one, so RIGHT must do nothing; LEFT then asks for page 1.
      key(RIGHT);
      assertFalse("no page after the last", ScrollScreen.transitioning);
      key(LEFT);
      assertEquals(1, request(45).readShort());
      // A total of 0 with no items: FIRE has no row to open and RIGHT has no page to turn to.
      page(0, 1, 5);
      waitFor("the empty page", new Condition() {
         public boolean holds() {
            return DownloadScreen.items.isEmpty() && screen() instanceof DownloadScreen;
         }
      });
      key(FIRE);
      key(RIGHT);
      assertFalse("nothing to open or turn", ScrollScreen.transitioning);
   }

   @Test
   public void anItemShowsItsDetailOrItsPreview() throws Exception {
      // Kind 1, amount 3 and price 1531 (1500 + 31), with the redeemable and preview flags false.
      GameEntry sent = item(31, "Áo đấu", 1, 3, true);
      detail(sent);
      waitForScreen(ShopItemScreen.class);
      GameEntry got = (GameEntry)ShopItemScreen.items.elementAt(0);
      assertEquals("090-555-1234", got.phoneNumber);
      assertFalse(got.redeemable);
      assertEquals(31, got.id);
      assertEquals(31, got.gameId);
      assertEquals("Áo đấu", got.title);
      assertEquals("Hàng chính hãng", got.subtitle);
      assertEquals("Mô tả Áo đấu", got.description);
      assertEquals(1, got.kind);
      assertEquals(3, got.amount);
      assertEquals(1531, got.price);
      assertEquals("Hà Nội", got.place);
      assertEquals(25, got.quantity);
      assertEquals("01/06/2024", got.startDate);
      assertEquals("30/06/2024", got.endDate);
      assertTrue(got.buyable);
      assertArrayEquals(sent.imageData, got.imageData);
      // The same item with the preview flag set must open the preview screen instead of the item
      // screen.
      sent.preview = true;
      detail(sent);
      waitForScreen(ItemPreviewScreen.class);
      // LEFT_SOFT on the preview returns to the list by asking for shop page 1.
      key(LEFT_SOFT);
      assertEquals(1, request(45).readShort());
   }

   @Test
   public void buyingAsksFirstThenShowsTheSuccess() throws Exception {
      showItem(item(31, "Áo đấu", 0, 0, true));
      // On a buyable item RIGHT_SOFT asks for confirmation. RIGHT_SOFT on that question closes it
      // with no request; the next RIGHT_SOFT asks again, and LEFT_SOFT confirms by sending 48 with
      // the item id.
      key(RIGHT_SOFT);
      assertEquals("Bạn có chắc muốn mua quà?", Shown.popup());
      key(RIGHT_SOFT);
      assertNull(Shown.popup());
      assertFalse("Không sends nothing", ScrollScreen.transitioning);
      key(RIGHT_SOFT);
      key(LEFT_SOFT);
      assertEquals(31, request(48).readShort());
      // The 48 reply holds a profile flag, an order number and a status. Here true, 4412 and 0
      // mean a purchase, and 4412 must be kept in ScrollScreen.purchaseCode.
      Reply bought = reply(48);
      bought.writeBoolean(true);
      bought.writeShort(4412);
      bought.writeByte(0);
      bought.send();
      Shown.waitForPopup("Chúc mừng bạn đã mua thành công.");
      assertEquals(4412, ScrollScreen.purchaseCode);
   }

   @Test
   public void eachRefusedPurchaseShowsItsMessage() throws Exception {
      // The messages are indexed by status - 1. The leading space of the third is part of the text
      // the test expects.
      String[] messages = {"Hết hàng. Vui lòng thử lại sau", "Bạn đã mua vật phẩm này rồi", " Bạn không đủ điều kiện để mua vật phẩm này", "Không đủ xu. Vui lòng thử lại sau", "Bạn chưa thể mua vật phẩm này. Vui lòng thử lại sau", "Có lỗi xảy ra. Vui lòng thử lại sau"};
      for (int status = 1; status <= 6; ++status) {
         // No purchase is started first: each 48 reply reaches the home screen directly, and FIRE
         // closes its popup before the next reply.
         Reply refused = reply(48);
         refused.writeBoolean(true);
         refused.writeShort(0);
         refused.writeByte(status);
         refused.send();
         Shown.waitForPopup(messages[status - 1]);
         key(FIRE);
      }
      // A false first field carries nothing after it; the app must ask for the missing profile
      // data and clear ScrollScreen.profileComplete.
      Reply incomplete = reply(48);
      incomplete.writeBoolean(false);
      incomplete.send();
      Shown.waitForPopup("Bạn chưa cập nhật đầy đủ thông tin. Vui lòng cập nhật đầy đủ thông tin");
      assertFalse(ScrollScreen.profileComplete);
   }

   @Test
   public void redeemingSendsThePasswordAndInvoiceThenReloadsTheItem() throws Exception {
      // Marked redeemable, so RIGHT_SOFT on the item must ask for its redeem form (52) instead of
      // buying it.
      GameEntry gift = item(52, "Vé xem", 3, 40, true);
      gift.redeemable = true;
      showItem(gift);
      key(RIGHT_SOFT);
      assertEquals(52, request(52).readShort());
      redeemForm(gift, "Vé xem trận", "Đổi 40 điểm thưởng");
      GameEntry shown = (GameEntry)PurchaseForm.entries.elementAt(0);
      assertEquals(52, shown.id);
      assertEquals("Vé xem trận", shown.name);
      assertEquals("Đổi 40 điểm thưởng", shown.description);
      // The password goes in the first field and, after DOWN, the invoice in the second; FIRE must
      // send id, password and invoice in that order.
      type("matkhau");
      key(DOWN);
      type("HD9");
      key(FIRE);
      DataInputStream sent = request(53);
      assertEquals(52, sent.readShort());
      assertEquals("matkhau", sent.readUTF());
      assertEquals("HD9", sent.readUTF());
      // Status 0 for item 52 must make the app ask for that item's detail again; answering that
      // request brings the item screen back.
      Reply done = reply(53);
      done.writeShort(52);
      done.writeByte(0);
      done.send();
      assertEquals(52, request(46).readShort());
      detail(gift);
      waitForScreen(ShopItemScreen.class);
   }

   @Test
   public void anImageThatDoesNotDecodeShowsTheBundledOne() throws Exception {
      GameEntry broken = item(33, "Khăn", 0, 0, true);
      // Three bytes that do not decode as an image; both the item screen and the redeem form must
      // still open.
      broken.imageData = new byte[]{1, 2, 3};
      broken.imageLength = 3;
      detail(broken);
      waitForScreen(ShopItemScreen.class);
      redeemForm(broken, "Khăn", "Đổi 5 điểm");
   }

   @Test
   public void aMissingOrWrongPasswordIsRefused() throws Exception {
      GameEntry gift = item(52, "Vé xem", 3, 40, true);
      gift.name = "Vé xem trận";
      // The form is shown directly with one entry, after clearing the static list.
      PurchaseForm.entries.removeAllElements();
      PurchaseForm.entries.addElement(gift);
      show(new PurchaseForm());
      // FIRE with an empty password shows a popup and sends nothing. The next FIRE closes that
      // popup, and the FIRE after typing sends 53.
      key(FIRE);
      assertEquals("Chưa nhập mật khẩu", Shown.popup());
      assertFalse("nothing is sent", ScrollScreen.transitioning);
      key(FIRE);
      type("sai");
      key(FIRE);
      // This test only needs the 53 request to have been sent; its fields are not read.
      request(53);
      // Status 2 gives the wrong-password text and status 1 the general error. The error text
      // expected here has no space after its full stop, unlike the purchase messages.
      Reply wrong = reply(53);
      wrong.writeShort(52);
      wrong.writeByte(2);
      wrong.send();
      Shown.waitForPopup("Sai mật khẩu. Vui lòng thử lại sau");
      key(FIRE);
      Reply failed = reply(53);
      failed.writeShort(52);
      failed.writeByte(1);
      failed.send();
      Shown.waitForPopup("Có lỗi xảy ra.Vui lòng thử lại sau");
   }

   @Test
   public void anItemNotForSaleCallsTheSeller() throws Exception {
      // Cleared, so the wait below can only pass on a value set during this test.
      AppDriver.deviceRequest = null;
      showItem(item(31, "Áo đấu", 0, 0, false));
      // On an item that is not buyable, RIGHT_SOFT must hand the device a tel: request with the
      // seller's number, expected with its dashes removed.
      key(RIGHT_SOFT);
      waitFor("the call", new Condition() {
         public boolean holds() {
            return "tel:0905551234".equals(AppDriver.deviceRequest);
         }
      });
   }

   @Test
   public void theStoresOfAnItemAreListedAndBackLeadsToTheItem() throws Exception {
      showItem(item(77, "Áo đấu", 0, 0, true));
      key(FIRE);
      assertEquals(77, request(47).readShort());
      byte[] map = png();
      // The 47 reply holds city, region, a store count and three texts per store, then the map
      // image with its length written first.
      Reply stores = reply(47);
      stores.writeUTF("Hà Nội");
      stores.writeUTF("Miền Bắc");
      stores.writeShort(2);
      stores.writeUTF("Cửa hàng Cầu Giấy");
      stores.writeUTF("12 Xuân Thủy");
      stores.writeUTF("0241111");
      stores.writeUTF("Cửa hàng Đống Đa");
      stores.writeUTF("5 Tây Sơn");
      stores.writeUTF("0242222");
      stores.writeInt(map.length);
      stores.write(map);
      stores.send();
      waitForScreen(LocationScreen.class);
      assertEquals("Hà Nội", LocationScreen.cityName);
      assertEquals("Miền Bắc", LocationScreen.regionName);
      assertArrayEquals(map, LocationScreen.data);
      String[][] rows = {{"Cửa hàng Cầu Giấy", "12 Xuân Thủy", "0241111"}, {"Cửa hàng Đống Đa", "5 Tây Sơn", "0242222"}};
      assertEquals(2, LocationScreen.items.size());
      for (int i = 0; i < rows.length; ++i) {
         GameEntry store = (GameEntry)LocationScreen.items.elementAt(i);
         assertArrayEquals(rows[i], new String[]{store.name, store.address, store.phoneNumber});
      }
      key(LEFT_SOFT);
      waitForScreen(ShopItemScreen.class);
   }

   @Test
   public void anItemWithoutStoresSaysSo() throws Exception {
      showItem(item(77, "Áo đấu", 0, 0, true));
      key(FIRE);
      request(47);
      Reply none = reply(47);
      none.writeUTF("Hà Nội");
      none.writeUTF("Miền Bắc");
      // A store count of 0 with nothing after it must bring up a popup and leave the item screen
      // showing.
      none.writeShort(0);
      none.send();
      Shown.waitForPopup("Hiện tại chưa có cửa hàng.");
      assertTrue(screen() instanceof ShopItemScreen);
   }

   /**
    * Points the sms.outbox property at a new temporary file; the tests expect a sent SMS to appear
    * there as number|text.
    */
   private static File outbox() throws Exception {
      File outbox = File.createTempFile("sms", ".txt");
      outbox.deleteOnExit();
      System.setProperty("sms.outbox", outbox.getPath());
      return outbox;
   }

   @Test
   public void toppingUpSendsTheChosenSms() throws Exception {
      File outbox = outbox();
      // Home entry 7 leads to the top-up choices; FIRE must send a 49 request, whose fields are
      // not checked.
      HomeScreen.selectedIndex = 7;
      show(new HomeScreen());
      key(FIRE);
      request(49);
      Reply options = reply(49);
      // A count byte, then a label, an SMS text and a number for each option; these fill
      // StringTable.keys, values and extras.
      options.writeByte(2);
      options.writeUTF("Nạp 10.000 đ");
      options.writeUTF("NAP10 minh");
      options.writeUTF("8010");
      options.writeUTF("Nạp 20.000 đ");
      options.writeUTF("NAP20 minh");
      options.writeUTF("8020");
      options.send();
      waitForScreen(StringTable.class);
      assertArrayEquals(new String[]{"Nạp 10.000 đ", "Nạp 20.000 đ"}, StringTable.keys);
      assertArrayEquals(new String[]{"NAP10 minh", "NAP20 minh"}, StringTable.values);
      assertArrayEquals(new String[]{"8010", "8020"}, StringTable.extras);
      // Choosing the second option shows its SMS text in a popup, and LEFT_SOFT sends it.
      key(DOWN);
      key(FIRE);
      assertEquals("NAP20 minh", Shown.popup());
      key(LEFT_SOFT);
      Shown.waitForPopup("Chúc mừng bạn đã nạp tiền thành công.");
      assertEquals("8020|NAP20 minh", new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8).trim());
   }

   @Test
   public void aTopUpToABadNumberFails() throws Exception {
      File outbox = outbox();
      // The table is set up directly with a number containing a letter; sending must fail and
      // leave the outbox empty.
      StringTable.keys = new String[]{"Nạp 10.000 đ"};
      StringTable.values = new String[]{"NAP10 minh"};
      StringTable.extras = new String[]{"80a0"};
      show(new StringTable());
      key(FIRE);
      key(LEFT_SOFT);
      Shown.waitForPopup("Tin nhắn gửi không thành công.");
      assertEquals(0, outbox.length());
   }
}
