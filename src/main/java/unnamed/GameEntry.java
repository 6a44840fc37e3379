/*
 * A plain holder with public fields and no behaviour; packet readers fill the fields their packet
 * carries and screens read them directly. Fields that nothing sets keep Java's defaults of zero or
 * null. imageLength, not imageData.length, bounds the bytes decoded, as ItemPreviewScreen passes
 * it to Image.createImage.
 */
package unnamed;

/**
 * A shop item (45, 46), a downloadable game (39), a store (47), an item to redeem (52) or an
 * image sent at login (3). imageData holds PNG bytes.
 */
public final class GameEntry {
   public byte[] imageData;
   public int imageLength;
   public int id;
   public int gameId;
   public int kind;
   public int amount;
   public int price;
   public int quantity;
   public String name;
   public String title;
   public String subtitle;
   public String description;
   public String url;
   public String place;
   public String startDate;
   public String endDate;
   public String phoneNumber;
   public String address;
   public boolean redeemable;
   public boolean buyable;
   public boolean preview;
}
