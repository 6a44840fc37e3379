/*
 * Shows a table of bet results, one row per RoundEntry in the static results Vector. Rows are 26
 * px tall from y 70; the table slides in from the right via currentX, and a highlight bar follows
 * the selected row via currentY, with the view scrolled to keep it centred. Keys 13 and 12 move
 * the selection. Past either end they cycle currentRound, then either wrap locally or set
 * ScreenManager.isLoading and request that round with PacketSender.sendByte38. results, savedIndex
 * and ScreenManager.isLoading must be set before construction, because the constructor reads them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BetResultScreen extends BaseScreen {
	/**
	 * Column headers used when screenWidth exceeds 208; labelsShort is used otherwise.
	 */
	private String[] labelsFull = { "Tu\u1EA7n", "H\u1EA1ng", "K\u1EBFt qu\u1EA3", "\u0110i\u1EC3m" };

	private String[] labelsShort = { "T", "H", "K.Q", "\u0110" };

	/**
	 * Index into results of the highlighted row.
	 */
	int selectedRow;

	/**
	 * Resting y of the highlight bar: 70 + selectedRow * 26.
	 */
	private int targetY;

	/**
	 * Shared with the constructor and paint; both call size() on it, so it must never be null.
	 */
	public static Vector results;

	private int targetX;

	private int currentX;

	private int animFrame;

	private int tickCounter;

	/**
	 * Kept in 1..roundCount by update, which wraps from either end.
	 */
	public static int currentRound;

	public static int roundCount;

	/**
	 * Compared with results.size() to decide whether reaching an end wraps locally or requests a
	 * new round.
	 */
	public static int sessionCount;

	/**
	 * Starting row when the screen is not opened in the loading state.
	 */
	public static int savedIndex;

	boolean finished;

	public BetResultScreen() {
		finished = main.ScreenManager.isLoading;
		if (finished) {
			selectedRow = results.size() - 1;
		} else {
			selectedRow = savedIndex;
		}
		// currentY starts equal to targetY, so the bar does not slide vertically on entry;
		// selectedRow 2 gives 70 + 52 = 122.
		currentY = targetY = 70 + selectedRow * 26;
		targetX = 4;
		// Starts 40 px past the right edge so the table slides in toward targetX.
		currentX = main.GameCanvas.screenWidth + 40;
		relayout();
		if (results.size() > 0) {
			leftSoftKey = new SoftKey("Xem", new SelectPlayableItemFirst(this));
			middleSoftKey = new SoftKey("", new SelectPlayableItemSecond(this));
		}
		rightSoftKey = new SoftKey("Quay l\u1EA1i", new RefreshAction(this));
	}

	public final void paint(Graphics g) {
		// The clip starts at y 70, so rows scrolled up do not paint over the header and title
		// drawn later.
		g.setClip(0, 70, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight - 103);
		applyTranslation(g);
		if (results.size() > 0) {
			for (int i = 0; i < results.size(); i++) {
				if (i % 2 == 0) {
					g.setColor(16777215);
				} else {
					g.setColor(15000804);
				}
				g.fillRect(currentX, 70 + i * 26, main.GameCanvas.screenWidth - 8, 26);
			}
			int i;
			// Draws results.size() + 2 separator lines starting at 18, which is two row heights
			// above the first row, so the header band also gets lines.
			for (i = 0; i < results.size() + 2; i++) {
				g.setColor(10068129);
				g.fillRect(currentX, 18 + i * 26, main.GameCanvas.screenWidth - 8, 1);
			}
			g.setColor(12450669);
			// The bar is inset 2 px left and 3 px down and is 21 px tall, so it sits inside a 26
			// px row.
			g.fillRect(currentX + 2, currentY + 3, main.GameCanvas.screenWidth - 12, 21);
			for (i = 0; i < results.size(); i++) {
				RoundEntry result = (RoundEntry) results.elementAt(i);
				if (main.GameCanvas.screenWidth > 208) {
					// A 0-0 score is treated as no result yet: only the week is shown and the
					// other columns get placeholders.
					if (result.scoreFor == 0 && result.scoreAgainst == 0) {
						Fonts.regular
								.drawString(
										g,
										"?",
										currentX + 36 + 1 * ((main.GameCanvas.screenWidth - 4) / labelsFull.length),
										i * 26 + 77, 2);
						Fonts.regular
								.drawString(g,
										String.valueOf(new StringBuffer(String.valueOf(result.week))), currentX + 36,
										i * 26 + 77, 2);
						Fonts.regular
								.drawString(g, "?-?", currentX + 36 + 2 * ((main.GameCanvas.screenWidth - 4) / labelsFull.length),
										i * 26 + 77, 2);
						Fonts.regular
								.drawString(
										g,
										"?",
										currentX + 36 + 3 * ((main.GameCanvas.screenWidth - 4) / labelsFull.length),
										i * 26 + 77, 2);
					} else {
						// Column x is currentX + 36 + col * ((screenWidth - 4) / 4); at width 240
						// each column is 59 px, so column 1 is at currentX + 95.
						Fonts.regular
								.drawString(
										g,
										String.valueOf(new StringBuffer(String.valueOf(result.rank))),
										currentX + 36 + 1 * ((main.GameCanvas.screenWidth - 4) / labelsFull.length),
										i * 26 + 77, 2);
						Fonts.regular.drawString(g, String.valueOf(new StringBuffer(String.valueOf(result.week))), currentX + 36,
								i * 26 + 77, 2);
						Fonts.regular.drawString(g, String.valueOf(new StringBuffer(String.valueOf(result.scoreFor)).append(
								"-").append(result.scoreAgainst)), currentX + 36 + 2 * ((main.GameCanvas.screenWidth - 4)
								/ labelsFull.length), i * 26 + 77, 2);
						Fonts.regular
								.drawString(
										g,
										formatWithCommas(String.valueOf(new StringBuffer(String.valueOf(result.points)))),
										currentX + 36 + 3 * ((main.GameCanvas.screenWidth - 4) / labelsFull.length),
										i * 26 + 77, 2);
					}
				}

			}

		}
		// Clears the scroll translation so the header and title below stay fixed on screen.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
		if (results.size() <= 0) {
			g.setColor(12450669);
			g.fillRect(4, main.GameCanvas.screenHeight / 2 - 10, main.GameCanvas.screenWidth - 8, 40);
			g.setColor(16777215);
			g.drawRoundRect(4, main.GameCanvas.screenHeight / 2 - 10, main.GameCanvas.screenWidth - 8, 40, 0, 0);
			Fonts.regular.drawString(g, "Ch\u01B0a c\u00F3 k\u1EBFt qu\u1EA3 \u0111\u1EB7t c\u01B0\u1EE3c", main.GameCanvas
					.screenWidth / 2, main.GameCanvas.screenHeight / 2, 2);
		} else {
			g.setColor(4802889);
			g.fillRect(currentX, 44, main.GameCanvas.screenWidth - 8, 26);
			if (main.GameCanvas.screenWidth > 208) {
				for (int i = 0; i < labelsFull.length; i++) {
					// The third header is drawn 4 px further left than the others.
					if (i != 2) {
						Fonts.heading.drawString(g, labelsFull[i], currentX + 20 + i
								* ((main.GameCanvas.screenWidth - 4) / labelsFull.length), 51, 0);
					} else {
						Fonts.heading.drawString(g, labelsFull[i], currentX + 16 + i
								* ((main.GameCanvas.screenWidth - 4) / labelsFull.length), 51, 0);
					}
				}

			} else {
				for (int i = 0; i < labelsShort.length; i++) {
					// On narrow screens the second label shifts 10 px left, and the last label
					// uses an offset of 18 instead of 4.
					int shift = i == 1 ? 10 : 0;
					if (i != 3) {
						Fonts.heading.drawString(g, labelsShort[i], (currentX - shift) + i
								* ((main.GameCanvas.screenWidth - 4) / labelsFull.length) + 4, 51, 0);
					} else {
						Fonts.heading.drawString(g, labelsShort[i], currentX + i
								* ((main.GameCanvas.screenWidth - 4) / labelsFull.length) + 18, 51, 0);
					}
				}

			}
			g.setColor(11018529);
			g.fillRect(currentX, 13, main.GameCanvas.screenWidth - 9, 31);
			g.drawImage(ImageAssets.smallBall, currentX, 13, 20);
			g.setColor(15000804);
			g.fillRect(currentX, 13, main.GameCanvas.screenWidth - 8, 1);
			g.fillRect(currentX, 13, 1, 70);
			g.fillRect(currentX + main.GameCanvas.screenWidth - 9, 13, 1, 70);
			Fonts.heading.drawString(g, "K\u1EBFt qu\u1EA3 \u0111\u1EB7t c\u01B0\u1EE3c", currentX + main.GameCanvas.screenWidth
					/ 2, 19, 2);
		}
		// The base class paints last, so its drawing lands on top of the table.
		super.paint(g);
	}

	/**
	 * Walks the digits from right to left, prepending each one and adding a comma after every
	 * third digit unless it is the leftmost; "1234567" becomes "1,234,567", and an empty string
	 * stays empty.
	 */
	private static String formatWithCommas(String s) {
		long count = 0L;
		String result = "";
		for (int i = s.length() - 1; i >= 0; i--) {
			count++;
			result = String.valueOf(new StringBuffer(String.valueOf(s.charAt(i))).append(result));
			if (count % 3L == 0L && i > 0) {
				result = String.valueOf(new StringBuffer(",").append(result));
			}
		}

		return result;
	}

	/**
	 * Discards any existing translation before applying the scroll, so repeated calls do not add
	 * up.
	 */
	public final void applyTranslation(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-scrollX, -scrollY);
	}

	public final void relayout() {
		maxScrollX = 4 * main.GameCanvas.screenWidth;
		// With 10 rows and height 320 this is 260 - 320 + 102 = 42. The clamps below then lift
		// scrollY to 52 and cap it back to 42.
		maxScrollY = results.size() * 26 - main.GameCanvas.screenHeight + 102;
		targetScrollY = targetScrollX = scrollY = scrollX = 0;
		if (maxScrollX < 0) {
			maxScrollX = 0;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollX > maxScrollX) {
			scrollX = maxScrollX;
		}
		if (scrollY < 52) {
			scrollY = 52;
		}
		if (scrollY > maxScrollY) {
			scrollY = maxScrollY;
		}
	}

	public final void update(boolean pressed[], boolean released[], int pointer[]) {
		// animFrame steps through 0..3 and advances once every three ticks.
		tickCounter = (tickCounter + 1) % 100;
		if (tickCounter % 3 == 0) {
			animFrame++;
			if (animFrame > 3) {
				animFrame = 0;
			}
		}
		// ease the scroll position toward its target in 1/16 steps
		if (scrollX != targetScrollX || scrollY != targetScrollY) {
			// The speed is four times the gap in 1/16 units, so each tick covers a quarter of the
			// remaining distance and keeps the remainder in the low 4 bits. A gap of 40 gives 160,
			// moves 10 and leaves 0.
			scrollSpeedX = targetScrollX - scrollX << 2;
			scrollSpeedY = targetScrollY - scrollY << 2;
			scrollFractionX += scrollSpeedX;
			scrollX += scrollFractionX >> 4;
			scrollFractionX &= 0xf;
			scrollFractionY += scrollSpeedY;
			scrollY += scrollFractionY >> 4;
			scrollFractionY &= 0xf;
			if (scrollX < 0) {
				scrollX = 0;
			}
			if (scrollX > maxScrollX) {
				scrollX = maxScrollX;
			}
			if (scrollY < 0) {
				scrollY = 0;
			}
			if (scrollY > maxScrollY) {
				scrollY = maxScrollY;
			}
			if (maxScrollY < 0) {
				maxScrollY = 0;
			}
			if (targetScrollY > maxScrollY) {
				targetScrollY = maxScrollY;
			}
		}
		// Targets are recomputed after the step so the view tracks the highlight. targetScrollX is
		// negative while scrollX is clamped at 0, so they never match and the easing block runs on
		// every tick.
		targetScrollX = -main.GameCanvas.screenWidth / 2;
		targetScrollY = currentY - main.GameCanvas.screenHeight / 2;
		// Halves the gap each tick and snaps once half the gap shifts to 0. Sliding from 280 to 4
		// goes 142, 73, then on down.
		if (currentX != targetX) {
			if (targetX - currentX >> 1 == 0) {
				currentX = targetX;
			} else {
				currentX += targetX - currentX >> 1;
			}
		}
		if (currentY != targetY) {
			if (targetY - currentY >> 1 == 0) {
				currentY = targetY;
			} else {
				currentY += targetY - currentY >> 1;
			}
		}
		// Keys are ignored while the bar is still moving, so each press moves at most one row
		// after the bar has settled.
		if (BaseScreen.transitioning || BaseScreen.inputLocked || currentY != targetY) {
		} else if (main.GameCanvas.keyPressed[13]) {
			// The flag is cleared so one press acts only once.
			main.GameCanvas.keyPressed[13] = false;
			selectedRow++;
			// Past the last row the round advances, wrapping to 1. The selection then either
			// returns to the top or the next round is requested.
			if (selectedRow > results.size() - 1) {
				selectedRow = results.size() - 1;
				if (currentRound < roundCount) {
					currentRound++;
				} else {
					currentRound = 1;
				}
				if (sessionCount <= results.size()) {
					selectedRow = 0;
					targetY = 70;
				} else {
					finished = true;
					main.ScreenManager.isLoading = finished;
					PacketSender.sendByte38(currentRound);
				}
			} else {
				targetY += 26;
			}
		} else if (main.GameCanvas.keyPressed[12]) {
			main.GameCanvas.keyPressed[12] = false;
			selectedRow--;
			if (selectedRow < 0) {
				selectedRow = 0;
				// Mirrors the down case: the round steps back, wrapping to roundCount, and the
				// selection goes to the last row or the round is requested.
				if (currentRound > 1) {
					currentRound--;
				} else {
					currentRound = roundCount;
				}
				if (sessionCount <= results.size()) {
					selectedRow = results.size() - 1;
					targetY = (results.size() - 1) * 26 + 70;
				} else {
					finished = true;
					main.ScreenManager.isLoading = finished;
					PacketSender.sendByte38(currentRound);
				}
			} else {
				targetY -= 26;
			}
		}
		BaseScreen.applyGridAnimation();
		super.update(pressed, released, pointer);
	}

	static {
		// Starts empty so size() calls work before any data arrives.
		results = new Vector();
	}
}
