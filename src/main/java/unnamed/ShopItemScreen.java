/*
 * Shows a shop page: a framed header with image, title, subtitle and a price line taken from the
 * first entry of the shared items vector, then a scrollable block of wrapped description and four
 * labelled fields. The constructor derives that text, the image and a line count. relayout turns
 * the line count into maxScrollY. update moves the scroll target and rebuilds the soft keys each
 * frame, and paint draws the fixed part and then the block shifted by the scroll.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;
import main.ScreenManager;

public final class ShopItemScreen extends ScrollScreen {

	private String quantity;
	private String place;
	private String[] descriptionLines;
	private String endDate;
	private String startDate;
	private int lineCount;
	private int textX;
	private String[] labels;
	private int requestedY;

    private Image shopImage = null;

	/**
	 * paint and update read only element 0, and update needs the vector non-empty.
	 */
	public static Vector items = new Vector();

	public ShopItemScreen() {
		textX = 20;
		labels = new String[] { "", "", "Địa điểm: ", "Số lượng: ",
				"Ngày bắt đầu: ", "Ngày hết hạn: " };
		requestedY = 0;
		// Each pass overwrites description, place, quantity and dates, so they end up from the
		// last entry, while paint takes header text from entry 0.
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				GameEntry g = (GameEntry) items.elementAt(i);
				descriptionLines = Fonts.title.wrap(g.description,
						GameCanvas.screenWidth - 40);
				place = g.place;
				quantity = new StringBuffer(String.valueOf(g.quantity)).toString();
				endDate = g.endDate;
				startDate = g.startDate;
				if(g.imageData.length > 0) {
					// Only the first image that decodes is kept.
					if(shopImage == null) {
						try {
							shopImage = Image.createImage(g.imageData, 0, g.imageLength);
						} catch (Exception e) {}
					}
				}
				if(shopImage == null) {
					try {
						// Entries without image bytes, or whose bytes fail to decode, use the bundled /i.png.
						shopImage = Image.createImage("/i.png");
					} catch (Exception e) {}
				}
			}
			// Five extra lines are added to the description, so 4 wrapped lines give lineCount 9;
			// with no items it stays 0 and descriptionLines stays null.
			lineCount = descriptionLines.length + 5;
			System.out.println(lineCount);
		}
		relayout();
	}

	public final void relayout() {
		// Each line is budgeted 30 pixels, so lineCount 9 on a 320-pixel screen gives 300 - 320 +
		// 80 = 60.
		maxScrollY = (lineCount + 1) * 30 - GameCanvas.screenHeight + 80;
		if (maxScrollY < 0) {
			maxScrollY = 0;
		}
		super.scrollY = 0;
	}

	/**
	 * Clears any earlier translation before applying scrollX and scrollY, so calls do not
	 * accumulate.
	 */
	public final void applyScroll(Graphics graphics) {
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-super.scrollX, -super.scrollY);
	}

	public final void paint(Graphics graphics) {
		if (items.size() > 0) {
			// Redeemable entries get a different background colour from the rest.
			if (((GameEntry) items.elementAt(0)).redeemable) {
				graphics.setColor(14415356);
			} else {
				graphics.setColor(16777215);
			}
			graphics.fillRect(4, 13, GameCanvas.screenWidth - 8,
					GameCanvas.screenHeight - 34);
			graphics.setColor(11018529);
			graphics.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
			graphics.drawImage(ImageAssets.smallBall, 4, 13, 20);
			graphics.setColor(15000804);
			graphics.fillRect(4, 13, GameCanvas.screenWidth - 8, 1);
			graphics.fillRect(4, 13, 1, 70);
			graphics.fillRect(4 + GameCanvas.screenWidth - 9, 13, 1, 70);
			Fonts.title.draw(graphics, "Cửa hàng", GameCanvas.screenWidth / 2, 19, 2);
			// currentY restarts each paint and advances by fixed steps as lines are drawn.
			currentY = ScreenManager.itemHeight + 30;
			// On screens wider than 208 the text sits right of the image; on narrow screens no
			// image is drawn and text starts at x 6.
			if (GameCanvas.screenWidth > 208) {
				graphics.drawImage(shopImage, 10, currentY, 0);
				Fonts.body.draw(graphics, ((GameEntry) items.elementAt(0)).title, 20 + shopImage.getWidth(), currentY, 0);
				currentY += 20;
				Fonts.body.draw(graphics, ((GameEntry) items.elementAt(0)).subtitle, 20 + shopImage.getWidth(), currentY, 0);
				currentY += 20;
			} else {
				Fonts.body.draw(graphics, ((GameEntry) items.elementAt(0)).title, 6, currentY,
						0);
				currentY += 20;
				Fonts.body.draw(graphics, ((GameEntry) items.elementAt(0)).subtitle, 6, currentY,
						0);
				currentY += 20;
			}
			GameEntry g = (GameEntry) items.elementAt(0);
			
			// Kinds 1, 2 and 3 show amount with a unit, any other kind shows price, and a
			// non-buyable entry replaces the line whatever its kind.
			String salePrice = "Giá: " + g.price + " xu";
			if (g.kind == 1) {
				salePrice = "Giá: " + g.amount + " cái áo";
			} else if (g.kind == 2) {
				salePrice = "Giá: " + g.amount + " trái bóng";
			} else if (g.kind == 3) {
				salePrice = "Giá: " + g.amount + " điểm thưởng";
			}

			if (!g.buyable) {
				salePrice = "Hết hàng";
			}
			if (GameCanvas.screenWidth > 208) {
				Fonts.body.draw(graphics, salePrice, 20 + shopImage.getWidth(), currentY, 0);
			} else {
				Fonts.body.draw(graphics, salePrice, 6, currentY, 0);
			}
			currentY += 25;
			graphics.setColor(0);
			graphics.drawLine(4, ScreenManager.itemHeight + 88, GameCanvas.screenWidth - 8, ScreenManager.itemHeight + 88);
			// The clip confines the scrolling block to below the divider at itemHeight + 88;
			// applyScroll then shifts only this block.
			graphics.setClip(super.scrollX, ScreenManager.itemHeight + 90, GameCanvas.screenWidth, GameCanvas.screenHeight - ScreenManager.itemHeight - 110);
			applyScroll(graphics);
			for (int i = 0; i < descriptionLines.length; i++) {
				TextUtil.drawText(graphics, descriptionLines[i], textX, currentY, 0);
				currentY += 20;
			}
			// Labels 2 to 5 prefix place, quantity and the two dates, each followed by an extra
			// space.
			TextUtil.drawText(graphics, new StringBuffer(String.valueOf(labels[2])).append(" ").append(place).toString(), textX, currentY, 0);
			currentY += 20;
			TextUtil.drawText(graphics, new StringBuffer(String.valueOf(labels[3])).append(" ").append(quantity).toString(), textX, currentY, 0);
			currentY += 20;
			TextUtil.drawText(graphics, new StringBuffer(String.valueOf(labels[4])).append(" ").append(startDate).toString(), textX, currentY, 0);
			currentY += 20;
			TextUtil.drawText(graphics, new StringBuffer(String.valueOf(labels[5])).append(" ").append(endDate).toString(), textX, currentY, 0);
			currentY += 20;
			// Translation is undone so super.paint draws in screen coordinates.
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			graphics.setClip(4, 0, GameCanvas.screenWidth - 8, GameCanvas.screenHeight);
		}
		super.paint(graphics);
	}

	/**
	 * Copies s one character at a time, skipping every '-'; an empty string gives "".
	 */
	private static String stripDashes(String s) {
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (s.charAt(i) != '-') {
                result = new StringBuffer(String.valueOf(result)).append(c).toString();
            }
        }
        return result;
    }

	/**
	 * Prefixes "tel:" to the dash-free number and passes the URL to the MIDlet's platformRequest;
	 * any exception is printed and the method returns.
	 */
	public final void callPhone(String phone) {
		phone = stripDashes(phone);
		phone = stripDashes(phone);
		String phoneUrl = new StringBuffer("tel:").append(phone).toString();
		try {
			MainMidlet.getInstance().platformRequest(phoneUrl);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("loi call");
			return;
		}
	}

	public final void update(boolean[] keysHeld, boolean[] keysPressed, int[] pointerState) {
		// Key 12 lowers and key 13 raises requestedY by 20, clamped to 0..maxScrollY; the result
		// becomes targetScrollY before updateScroll.
		if (keysPressed[12]) {
			requestedY -= 20;
			if (requestedY < 0) {
				requestedY = 0;
			}
			targetScrollY = requestedY;
		} else if (keysPressed[13]) {
			requestedY += 20;
			if (requestedY > maxScrollY) {
				requestedY = maxScrollY;
			}
			targetScrollY = requestedY;
		}
		updateScroll();
		// While input is free all three soft keys are rebuilt every frame. The right key gets
		// RequestShopItemAction for redeemable entries, BuyGiftPromptAction for buyable ones and
		// RetryCallAction otherwise.
		if (!ScrollScreen.inputLocked && !ScrollScreen.transitioning) {
			if (!((GameEntry) items.elementAt(0)).redeemable) {
				
				if(((GameEntry) items.elementAt(0)).buyable) {
					rightSoftKey = new SoftKey("Mua", new BuyGiftPromptAction(
							this));
				} else {
					rightSoftKey = new SoftKey("Gọi", new RetryCallAction(
							this));
				}
			} else {
				rightSoftKey = new SoftKey("Đổi quà", new RequestShopItemAction(
						this));
			}
			leftSoftKey = new SoftKey("Quay lại", new ShowResultsAction(this));
			middleSoftKey = new SoftKey("Xem", new ShowRoundAction(this));
		}
		super.update(keysHeld, keysPressed, pointerState);
	}
}
