/*
 * Draws a scrollable standings table from the shared rows vector of TeamRow entries and lets the
 * player step a highlight bar through it. The constructor restores the last selection. Each update
 * then slides the panel in from the right, eases the highlight bar and the scroll toward their
 * targets, bounces a marquee offset for long names and handles row changes. paint reads that same
 * panelX, currentY, scroll and selection state to draw rows, highlight and a fixed header.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RankingScreen3 extends ScrollScreen {

	/**
	 * Shared table data; maxScrollY is derived from its size in relayout, which the constructor
	 * calls once.
	 */
	public static Vector rows = new Vector();
	/**
	 * Y the highlight bar is heading for; every change keeps it equal to 70 plus 26 times
	 * selectedIndex, matching the row positions in paint.
	 */
	private int targetY;
	/**
	 * Marquee speed in pixels per frame; update flips its sign once scrollOffset passes plus or
	 * minus the selected name's width.
	 */
	private int scrollStep;
	/**
	 * Left edge of the whole table; starts off-screen at screenWidth + 40 and closes in on
	 * targetX.
	 */
	private int panelX;
	private int listHeight;
	private String[] columnLabels = { "T", "T", "H", "B", "HS", "Đ" };
	private int columnPadding;
	private int scrollOffset;
	int selectedIndex;
	public static int lastSelectedIndex;
	private int targetX;

	public RankingScreen3() {
		scrollStep = 2;
		columnPadding = 10;
		selectedIndex = lastSelectedIndex;
		// Both start at the selected row's y, so the bar appears in place instead of animating;
		// selectedIndex 3 gives 70 + 78 = 148.
		currentY = targetY = 70 + selectedIndex * 26;
		targetX = 4;
		panelX = GameCanvas.screenWidth + 40;
		listHeight = 551;
		if (listHeight > GameCanvas.screenHeight - 47) {
			listHeight = GameCanvas.screenHeight - 47;
		}
		relayout();
		leftSoftKey = new SoftKey("Quay lại", new BackAction(this));
		// The left soft key is always replaced, but the right and middle keys are created only
		// when none is set yet.
		if (rightSoftKey == null) {
			rightSoftKey = new SoftKey("", new EmptyAction(this));
		}
		if (middleSoftKey == null) {
			middleSoftKey = new SoftKey("Menu", new OpenMenuAction(this));
		}
	}

	public final void paint(Graphics graphics) {
		// The clip keeps rows below the header: it starts at y 70 with height screenHeight - 103.
		graphics.setClip(0, 70, GameCanvas.screenWidth, GameCanvas.screenHeight
				- 103);
		applyScroll(graphics);
		for (int i = 0; i < rows.size(); i++) {
			// Alternating row backgrounds, each 26 pixels tall from y 70, drawn in scrolled
			// coordinates.
			if (i % 2 == 0) {
				graphics.setColor(16777215);
			} else {
				graphics.setColor(15000804);
			}
			graphics.fillRect(panelX, 70 + i * 26 , GameCanvas.screenWidth - 8, 26);
		}
		for (int i = 0; i < rows.size() + 2; i++) {
			graphics.setColor(10068129);
			graphics.fillRect(panelX, 18 + i * 26, GameCanvas.screenWidth - 8, 1);
		}
		graphics.setColor(12450669);
		// The bar follows currentY, which eases toward targetY, inset 3 pixels inside its row.
		graphics.fillRect(panelX + 2, currentY + 3, GameCanvas.screenWidth - 12, 21);
		for (int i = 0; i < rows.size(); i++) {
			TeamRow r = (TeamRow) rows.elementAt(i);
			// Wide layout: values start at x 110 + columnPadding with spacing (screenWidth - 114)
			// / 6. For screenWidth 240 that is 21, so played sits at panelX + 120, won at +141,
			// drawn +162, lost +183, goalDiff +204 (slot 4) and points +225 (slot 5).
			if (GameCanvas.screenWidth > 208) {
				Fonts.body.draw(graphics, r.name, panelX + 20 + columnPadding, 77 + i * 26, 0);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.rank)).toString(), panelX + 2 + columnPadding,  77 + i * 26, 0);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.played)).toString(), panelX + 110
								+ columnPadding, 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.won)).toString(), panelX + 110
								+ columnPadding + 1 * ((GameCanvas.screenWidth - 114) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.drawn)).toString(), panelX + 110
								+ columnPadding + 2 * ((GameCanvas.screenWidth - 114) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.lost)).toString(), panelX + 110
								+ columnPadding + 3 * ((GameCanvas.screenWidth - 114) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.points)).toString(), panelX + 110
								+ columnPadding + 5 * ((GameCanvas.screenWidth - 114) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.goalDiff)).toString(), panelX + columnPadding + 110
								+ 4 * ((GameCanvas.screenWidth - 114) / columnLabels.length), 77 + i * 26, 2);
			} else {
				// Narrow layout: names over six characters are cut to six plus "...", except on
				// the selected row, where the full name and rank are shifted by scrollOffset
				// inside a 70-pixel clip.
				if (r.name.length() > 6) {
					if (selectedIndex == i) {
						graphics.setClip(6, 77 + i * 26, 70, 18);
						Fonts.body.draw(graphics, r.name, panelX + 20 + scrollOffset, 77 + i * 26, 0);
						Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.rank)).toString(), panelX + 8 + scrollOffset, 77 + i
										* 26, 0);
						// Puts the list clip back; y is offset by currentScrollY because the
						// graphics are translated, so it lands at screen y 70 again.
						graphics.setClip(4, 70 + currentScrollY, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 103);
					} else {
						Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.name.substring(0, 6))).append("...").toString(), panelX + 20, 77 + i * 26, 0);
						Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.rank)).toString(), panelX + 8, 77 + i * 26, 0);
					}
				} else {
					Fonts.body.draw(graphics, r.name, panelX + 20, 77 + i * 26, 0);
					Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.rank)).toString(), panelX + 8, 77 + i * 26, 0);
				}
				// Narrow values start at x 80 with spacing (screenWidth - 84) / 6, which is 15 for
				// screenWidth 176.
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.played)).toString(), panelX + 80, 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.won)).toString(), panelX + 80
								+ 1 * ((GameCanvas.screenWidth - 84) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.drawn)).toString(), panelX + 80
								+ 2 * ((GameCanvas.screenWidth - 84) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.lost)).toString(), panelX + 80
								+ 3 * ((GameCanvas.screenWidth - 84) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.points)).toString(), panelX + 80
								+ 5 * ((GameCanvas.screenWidth - 84) / columnLabels.length), 77 + i * 26, 2);
				Fonts.body.draw(graphics, new StringBuffer(String.valueOf(r.goalDiff)).toString(), panelX + 80
								+ 4 * ((GameCanvas.screenWidth - 84) / columnLabels.length), 77 + i * 26, 2);
			}
		}
		// Translation is reset so the header, title bar and frame stay at fixed screen positions
		// while the list scrolls.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		graphics.setColor(4802889);
		graphics.fillRect(panelX, 44, GameCanvas.screenWidth - 8, 26);
		Fonts.title.draw(graphics, "H", panelX + columnPadding, 51, 0);
		Fonts.title.draw(graphics, "Đội", panelX + 24 + columnPadding, 51, 0);
		// Header labels use the same x formulas as the row values, so each label sits over its
		// column.
		if (GameCanvas.screenWidth > 208) {
			for (int i = 0; i < columnLabels.length; i++) {
				Fonts.title.draw(graphics, columnLabels[i], panelX + 110
								+ columnPadding + i
								* ((GameCanvas.screenWidth - 114) / columnLabels.length), 51, 2);
			}
		} else {
			for (int i = 0; i < columnLabels.length; i++) {
				Fonts.title.draw(graphics, columnLabels[i], panelX + 80 + i
								* ((GameCanvas.screenWidth - 84) / columnLabels.length), 51, 2);
			}
		}
		graphics.setColor(11018529);
		graphics.fillRect(panelX, 13, GameCanvas.screenWidth - 9, 31);
		graphics.drawImage(ImageAssets.smallBall, panelX, 13, 20);
		graphics.setColor(15000804);
		graphics.fillRect(panelX, 13, GameCanvas.screenWidth - 8, 1);
		graphics.fillRect(panelX, 13, 1, 70);
		graphics.fillRect(panelX + GameCanvas.screenWidth - 9, 13, 1, 70);
		Fonts.title.draw(graphics, "Bảng xếp hạng", panelX + GameCanvas.screenWidth / 2
						- 4, 19, 2);
		super.paint(graphics);
	}

	/**
	 * Clears any earlier translation first so repeated calls do not add up, then shifts by the
	 * current scroll.
	 */
	public final void applyScroll(Graphics graphics) {
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.translate(-currentScrollX, -currentScrollY);
	}

	/**
	 * With 20 rows on a 320-pixel screen maxScrollY is 520 - 320 + 102 = 302. Scroll positions and
	 * targets are reset to 0, then currentScrollY is raised to 52 and capped at maxScrollY. So 5
	 * rows on that screen give maxScrollY -88 and currentScrollY -88 until update clamps them.
	 */
	public final void relayout() {
		maxScrollX = 4 * GameCanvas.screenWidth;
		maxScrollY = rows.size() * 26 - GameCanvas.screenHeight + 102;
		targetScrollX = 0;
		currentScrollX = 0;
		targetScrollY = 0;
		currentScrollY = 0;
		if (maxScrollX < 0) {
			maxScrollX = 0;
		}
		if (currentScrollX < 0) {
			currentScrollX = 0;
		}
		if (currentScrollX > maxScrollX) {
			currentScrollX = maxScrollX;
		}
		if (currentScrollY < 52) {
			currentScrollY = 52;
		}
		if (currentScrollY > maxScrollY) {
			currentScrollY = maxScrollY;
		}
	}

	public final void update(boolean[] keysHeld, boolean[] keysPressed, int[] pointerState) {
		TeamRow r;
		// scrollOffset moves by scrollStep each frame and reverses past the selected name's width
		// either way; selectedIndex must index rows here.
		if (rows.size() > 0) {
			scrollOffset += scrollStep;
			r = (TeamRow) rows.elementAt(selectedIndex);
			if (scrollOffset > TextUtil.measure(r.name)) {
				scrollStep = -scrollStep;
			} else if (scrollOffset < -TextUtil.measure(r.name)) {
				scrollStep = -scrollStep;
			}
		}
		// ease the scroll position toward its target, in 1/16 pixel steps
		if (currentScrollX != targetScrollX || currentScrollY != targetScrollY) {
			// Speed is four times the remaining distance, accumulated in 1/16 units, so each frame
			// covers a quarter of the gap. For example, 40 pixels to go gives speed 160, a move of
			// 10 and remainder 0; the low 4 bits keep the fraction.
			scrollSpeedX = targetScrollX - currentScrollX << 2;
			scrollSpeedY = targetScrollY - currentScrollY << 2;
			scrollRemainderX += scrollSpeedX;
			currentScrollX += scrollRemainderX >> 4;
			scrollRemainderX &= 0xf;
			scrollRemainderY += scrollSpeedY;
			currentScrollY += scrollRemainderY >> 4;
			scrollRemainderY &= 0xf;
			// After the step, positions are clamped to 0..max, then maxScrollY is floored at 0 and
			// the target capped to it, so a negative maxScrollY from relayout is corrected on the
			// first moving frame.
			if (currentScrollX < 0) {
				currentScrollX = 0;
			}
			if (currentScrollX > maxScrollX) {
				currentScrollX = maxScrollX;
			}
			if (currentScrollY < 0) {
				currentScrollY = 0;
			}
			if (currentScrollY > maxScrollY) {
				currentScrollY = maxScrollY;
			}
			if (maxScrollY < 0) {
				maxScrollY = 0;
			}
			if (targetScrollY > maxScrollY) {
				targetScrollY = maxScrollY;
			}
		}
		// Targets set here apply on the next frame: the vertical one centres currentY on screen,
		// and the negative horizontal one leaves currentScrollX held at 0 by the clamp.
		targetScrollX = 0 - GameCanvas.screenWidth / 2;
		targetScrollY = currentY - GameCanvas.screenHeight / 2;
		// panelX covers half its remaining gap each frame and snaps once half the gap is 0; with
		// targetX 4 and a 240 screen it goes 280, 142, 73 and onward.
		if (panelX != targetX) {
			if (targetX - panelX >> 1 == 0) {
				panelX = targetX;
			} else {
				panelX += targetX - panelX >> 1;
			}
		}
		// The bar and the row keys only run once the panel has arrived.
		if(panelX == targetX) {
			if (currentY != targetY) {
				if (targetY - currentY >> 1 == 0) {
					currentY = targetY;
				} else {
					currentY += targetY - currentY >> 1;
				}
			}	
			// Keys are taken only with no transition or lock and the bar settled; each flag is
			// cleared so one press moves one row.
			if (!ScrollScreen.transitioning && !ScrollScreen.inputLocked && currentY == targetY) {
				if (GameCanvas.keyPressed[13]) {
					GameCanvas.keyPressed[13] = false;
					selectedIndex++;
					scrollOffset = 0;
					// Stepping past the last row wraps to row 0 at y 70; stepping before row 0
					// wraps to the last row at 70 + 26 × (size - 1).
					if (selectedIndex > rows.size() - 1) {
						selectedIndex = 0;
						targetY = 70;
					} else {
						targetY += 26;
					}
				} else if (GameCanvas.keyPressed[12]) {
					GameCanvas.keyPressed[12] = false;
					selectedIndex--;
					scrollOffset = 0;
					if (selectedIndex < 0) {
						selectedIndex = rows.size() - 1;
						targetY = 70 + 26 * (rows.size() - 1);
					} else {
						targetY -= 26;
					}
				}
			}
		}
		// Kept statically so the next constructor reopens on this row.
		lastSelectedIndex = selectedIndex;
		ScrollScreen.applyGridAnimation();
		super.update(keysHeld, keysPressed, pointerState);
	}
}
