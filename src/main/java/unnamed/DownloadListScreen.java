/*
 * Builds a scrollable list with one InfoItem row for each entry of the shared static games vector.
 * Each row shows the entry's name, description and URL beside its own image, or beside a bundled
 * image when it has none. Rows are stacked downward from y 45, and paintBackground draws
 * alternating stripes at the same offsets, so both expect every row to be as tall as the focused
 * widget. update moves focus and the scroll target with wrap-around, and another key hands the
 * focused entry's URL to the platform and ends the MIDlet.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;

// downloadlist
public final class DownloadListScreen extends ScrollScreen {

	/**
	 * Shared and filled outside this class; it must be populated before the screen is built, and
	 * openPlatformUrl reads widget i back as games entry i.
	 */
	public static Vector games = new Vector();
	/**
	 * Height of one list row, refreshed from the focused widget on each background paint.
	 */
	private int rowHeight;
	/**
	 * Y where the next row is placed; it starts at 45, the same top as the list clip and the first
	 * stripe.
	 */
	private int listTop;

	public DownloadListScreen() {
		this.listTop = 45;
		title = " ";
		if (games.size() > 0) {
			for (int i = 0; i < games.size(); ++i) {
				GameEntry gameEntry = (GameEntry) games.elementAt(i);
				String[] textLines = new String[] { gameEntry.name, gameEntry.description, (new StringBuffer()).append(gameEntry.url).toString() };
				try {
					Image img = null;
					// An empty image array selects the bundled image instead.
					if (gameEntry.imageData.length > 0) {
						img = Image.createImage(gameEntry.imageData, 0, gameEntry.imageData.length);
					} else {
						img = Image.createImage("/i.png");
					}

					InfoItem menuItem = new InfoItem(textLines, img, true, new NoOpAction2(this), false, false, false, false);
					menuItem.setBounds(0, this.listTop, GameCanvas.screenWidth, 0);
					menuItem.setSize(menuItem.width, menuItem.height);
					this.addWidget(menuItem);
					if (i == 0) {
						this.focusWidget(menuItem);
					}

					// Rows advance by the focused widget's height, not by this row's own height,
					// so row i lands at 45 + i × that height: 45, 85, 125 for 40-pixel rows.
					this.listTop += ((Widget) this.widgets.elementAt(this.focusIndex)).height;
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("loi load hinh dowload");
				}
			}
		}

		if (this.rightSoftKey == null) {
			this.rightSoftKey = new SoftKey("Quay lại", new OpenMatchListAction(this));
		}

		if (this.leftSoftKey == null) {
			this.leftSoftKey = new SoftKey("Tải game", new ActionWrapper(this));
		}

		this.relayout();
	}

	/**
	 * Passes the URL of the games entry at focusIndex to platformRequest, then destroys the MIDlet
	 * whether the request succeeded or threw.
	 */
	public final void openPlatformUrl() {
		try {
			MainMidlet.instance.platformRequest(((GameEntry) games.elementAt(this.focusIndex)).url);
			MainMidlet.instance.notifyDestroyed();
		} catch (Exception e) {
			MainMidlet.instance.notifyDestroyed();
			e.printStackTrace();
		}

	}

	public final void relayout() {
		if (this.widgets.size() > 0) {
			Widget w = (Widget) this.widgets.elementAt(this.widgets.size() - 1);
			// Bottom of the last widget, less the screen height, plus twice the line spacing and
			// 10: y 405, height 40, screen 320 and spacing 5 give 445 − 320 + 20 = 145. A short
			// list goes negative and is clamped to 0.
			this.maxScrollY = w.y + w.getHeight() - GameCanvas.screenHeight + (UiTheme.lineSpacing << 1) + 10;
			if (this.maxScrollY < 0) {
				this.maxScrollY = 0;
			}

			// The list always reopens scrolled to the top after a relayout.
			this.targetScrollX = 0;
			this.scrollX = 0;
			this.targetScrollY = 0;
			this.scrollY = 0;
		}

	}

	public final void paintBackground(Graphics g) {
		if (games.size() > 0) {
			// background
			g.setColor(11018529);
			// The header band covers y 13 to 43, directly above the list area that starts at 45.
			g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
			g.drawImage(ImageAssets.smallBall, 4, 13, 20);

			// border
			g.setColor(15000804);
			g.fillRect(4, 13, GameCanvas.screenWidth - 8, 1);
			g.fillRect(4, 13, 1, 70);
			g.fillRect(4 + GameCanvas.screenWidth - 9, 13, 1, 70);

			TextRenderer.TextDraw.drawString(g, "Danh sách game", GameCanvas.screenWidth / 2, 19, 2);
		}

		g.setClip(4, 45, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 88);
		// Translation is reset to the origin and then shifted by the scroll offset, so the stripes
		// move with the rows instead of staying fixed on screen.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-this.scrollX, -this.scrollY);
		if (games.size() > 0) {
			this.rowHeight = ((Widget) this.widgets.elementAt(this.focusIndex)).height;

			for (int i = 0; i < this.widgets.size(); ++i) {
				if (i % 2 == 0) {
					g.setColor(15000804);
				} else {
					g.setColor(16777215);
				}

				// Each stripe is one pixel taller than a row, so neighbouring stripes overlap and
				// leave no gap; the parity of the index picks between the two colours.
				g.fillRect(4, 45 + i * rowHeight, GameCanvas.screenWidth - 8, rowHeight + 1);
			}

		}
	}

	public final void update(boolean[] pressedKeys, boolean[] releasedKeys, int[] touch) {
		if (!(inputLocked | transitioning)) {
			if (pressedKeys[13] && this.focusIndex != -1) {
				// Key 13 on any item but the last aims the scroll so the bottom of the focused
				// widget sits 10 pixels below the vertical centre.
				if (this.focusIndex < this.widgets.size() - 1) {
					Widget current = (Widget) this.widgets.elementAt(this.focusIndex);
					targetScrollY = current.y + current.getHeight() - GameCanvas.centerY + 10;
				} else {
					// On the last item, focus wraps to the first and the list scrolls to the top;
					// clearing the key means super.update sees it as not pressed.
					this.focusIndex = 0;
					targetScrollY = 0;
					pressedKeys[13] = false;
				}
			} else if (pressedKeys[12] && this.focusIndex != -1) {
				Widget current;
				if (this.focusIndex > 0) {
					current = (Widget) this.widgets.elementAt(this.focusIndex);
					targetScrollY = current.y - GameCanvas.centerY - 10;
				} else {
					// Key 12 on the first item wraps focus to the last and scrolls to its bottom,
					// and also consumes the key.
					this.focusIndex = this.widgets.size() - 1;
					current = (Widget) this.widgets.elementAt(this.focusIndex);
					targetScrollY = current.y + current.getHeight() - GameCanvas.centerY + 10;
					pressedKeys[12] = false;
				}
			} else if (pressedKeys[16]) {
				// Key 16 is cleared before the URL is opened.
				pressedKeys[16] = false;
				this.openPlatformUrl();
			}
		}
		System.out.println(focusIndex);
		// Base key handling runs after the checks above, and updateScroll then moves the scroll
		// toward its target.
		super.update(pressedKeys, releasedKeys, touch);
		this.updateScroll();
	}
}
