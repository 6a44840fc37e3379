/*
 * Result popup that draws a guide image, a logo from the first downloaded item, two fixed lines,
 * and a third line chosen by the static resultType. paintBackground also counts paints. On the
 * 49th it clears GiftGridScreen.giftShown and calls PacketSender.send42, once per screen instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

public final class ResultScreen extends ScrollScreen {
	/**
	 * Set before the screen is shown: 0 shows the score with a suffix, 1 and 2 show fixed prize
	 * texts, and any other value leaves the third line blank.
	 */
	public static int resultType;
	public static int score;
	private String[] messages;
	private Image logo;
	private int elapsed;

	public ResultScreen() {
		this.messages = new String[] { "Hay quá!", "Bạn đã có" };
		this.elapsed = 0;

		if (ScreenManager.downloadedItems.size() > 0) {
			GameEntry gameEntry = (GameEntry) ScreenManager.downloadedItems.elementAt(0);
			if (this.logo == null) {
				// Reads imageLength bytes of the first downloaded item.
				this.logo = Image.createImage(gameEntry.imageData, 0, gameEntry.imageLength);
			}
		}

	}

	public final void paintBackground(Graphics g) {
		g.drawImage(ImageAssets.guideImages[0], GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2, 3);
		if (this.logo != null) {
			g.drawImage(this.logo, GameCanvas.screenWidth / 2 + 40, GameCanvas.screenHeight / 2 + 60, 3);
		}

		for (int i = 0; i < this.messages.length; ++i) {
			// The fixed lines sit at centre − 24 and centre − 4; the resultType line follows at
			// centre + 16.
			TextRenderer.TextDraw.drawString(g, this.messages[i], GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2 + i * 20 - 24, 2);
		}

		if (resultType == 0) {
			TextRenderer.TextDraw.drawString(g, new StringBuffer(String.valueOf(score)).append(" điểm!").toString(), GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2 + 20 - 4, 2);
		} else if (resultType == 1) {
			TextRenderer.TextDraw.drawString(g, "1 trái bóng", GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2 + 20 - 4, 2);
		} else if (resultType == 2) {
			TextRenderer.TextDraw.drawString(g, "1 chiếc áo", GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2 + 20 - 4, 2);
		}

		// The count stops at 50, so the trigger at 49 fires only once, and its timing depends on
		// how often the screen repaints.
		if (this.elapsed < 50) {
			this.elapsed++;
			if (this.elapsed == 49) {
				GiftGridScreen.giftShown = false;
				PacketSender.send42();
			}
		}

	}

}
