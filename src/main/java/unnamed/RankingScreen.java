/*
 * Lists ranking entries from the static results Vector as a stack of InfoItem widgets. Each widget
 * holds three text lines and an image from the /lgt0 folder, and they are placed from y 45 with a
 * 2 px gap. paintBackground draws the title frame and alternating stripes in scrolled coordinates
 * lined up with those widgets, or a message box when there are no entries. update sets scroll
 * targets for key navigation and wraps the focus at either end, then hands off to the base update
 * and updateScroll.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RankingScreen extends BaseScreen {
	public static Vector results;

	private int rowHeight;

	public RankingScreen() {
		title = " ";
		int offsetY = 45;
		if (results.size() > 0) {
			for (int i = 0; i < results.size(); i++) {
				RoundEntry result = (RoundEntry) results.elementAt(i);
				String items[] = { String.valueOf(new StringBuffer("T\u00EAn   ").append(result.name)),
						String.valueOf(new StringBuffer("H\u1EA1ng   ").append(result.rank)),
						String.valueOf(new StringBuffer("\u0110i\u1EC3m   ").append(
								formatWithCommas(String.valueOf(new StringBuffer(String.valueOf(result.points))))))

				};
				try {
					// An entry with imageIndex 0 falls back to image 21.
					int imageIndex = result.imageIndex != 0 ? result.imageIndex : 21;
					Image widgetImage = Image.createImage(String.valueOf(new StringBuffer("/lgt0/l").append(imageIndex)
							.append(".png")));
					InfoItem widget = new InfoItem(items, widgetImage, true, new ItemCallback(this), false, false, false,
							false);

					widget.setBounds(0, offsetY, main.GameCanvas.screenWidth, 0);
					widget.setSize(widget.width, widget.height);
					addWidget(widget);

					// Only the first entry is selected; if its image fails, no widget gets
					// selected here.
					if (i == 0) {
						selectWidget(widget);
					}
					// Rows stack downward with 2 px gaps; the stripes in paintBackground assume
					// this spacing.
					offsetY += widget.height + 2;
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println("loi load hinh dowload");
				}
			}
		}

		rightSoftKey = new SoftKey("Quay l\u1EA1i", new BackAction(this));
		middleSoftKey = new SoftKey(" ", new ReloadAction(this));
		leftSoftKey = new SoftKey(" ", new RefreshAction2(this));
		relayout();
	}

	public final void relayout() {
		if (widgets.size() > 0) {
			Widget lastWidget = (Widget) widgets.elementAt(widgets.size() - 1);

			// Lets the bottom of the last widget scroll above the screen bottom by twice
			// lineSpacing plus 10.
			maxScrollY = lastWidget.y + lastWidget.getHeight() - main.GameCanvas.screenHeight + (UiTheme.lineSpacing << 1)
					+ 10;

			if (maxScrollY < 0) {
				maxScrollY = 0;
			}
			targetScrollY = targetScrollX = scrollY = scrollX = 0;
		}
	}

	public final void paintBackground(Graphics g) {
		if (results.size() > 0) {
			g.setColor(11018529);
			g.fillRect(4, 13, main.GameCanvas.screenWidth - 8, 31);
			g.drawImage(ImageAssets.smallBall, 4, 13, 20);
			g.setColor(15000804);
			g.fillRect(4, 13, main.GameCanvas.screenWidth - 8, 1);
			g.fillRect(4, 13, 1, 70);
			g.fillRect(4 + main.GameCanvas.screenWidth - 9, 13, 1, 70);
			g.setColor(16777215);
			g.drawRoundRect(4, 60, main.GameCanvas.screenWidth - 9, main.GameCanvas.screenHeight - 103, 0, 0);
			Fonts.heading.drawString(g, "Top v\u00F2ng \u0111\u1EA5u", main.GameCanvas.screenWidth / 2, 19, 2);
			// The clip and scroll translation are left in place when this method returns.
			g.setClip(4, 45, main.GameCanvas.screenWidth - 8, main.GameCanvas.screenHeight - 88);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.translate(-scrollX, -scrollY);
			if (widgets.size() > 0) {
				// Every stripe uses the first widget's height plus 2, matching the constructor's
				// layout when all rows are the same height.
				rowHeight = ((Widget) widgets.elementAt(0)).height;
				for (int i = 0; i < widgets.size(); i++) {
					if (i % 2 == 0) {
						g.setColor(15000804);
					} else {
						g.setColor(16777215);
					}
					g.fillRect(4, 45 + i * (rowHeight + 2), main.GameCanvas.screenWidth - 8, rowHeight + 2);
				}

			}
		} else {
			g.setColor(12450669);
			g.fillRect(4, main.GameCanvas.screenHeight / 2 - 10, main.GameCanvas.screenWidth - 8, 40);
			g.setColor(16777215);
			g.drawRoundRect(4, main.GameCanvas.screenHeight / 2 - 10, main.GameCanvas.screenWidth - 8, 40, 0, 0);
			Fonts.regular.drawString(g, "Ch\u01B0a c\u00F3 k\u1EBFt qu\u1EA3 x\u1EBFp h\u1EA1ng", main.GameCanvas
					.screenWidth / 2, main.GameCanvas.screenHeight / 2, 2);
		}
	}

	/**
	 * Same digit grouping as in BetResultScreen: "1000" becomes "1,000".
	 */
	private static String formatWithCommas(String s) {
		int count = 0;
		String result = "";
		for (int j = s.length() - 1; j >= 0; j--) {
			count++;
			result = String.valueOf(new StringBuffer(String.valueOf(s.charAt(j))).append(result));
			if (count % 3 == 0 && j > 0) {
				result = String.valueOf(new StringBuffer(",").append(result));
			}
		}

		return result;
	}

	public final void update(boolean pressed[], boolean released[], int pointer[]) {
		if (!BaseScreen.transitioning && !BaseScreen.inputLocked) {
			// Down on the last widget wraps the focus to 0, scrolls to the top and consumes the
			// key. Otherwise the view is aimed just below the current widget's bottom.
			if (pressed[13] && focusIndex != -1) {
				if (focusIndex < widgets.size() - 1) {
					Widget widget = (Widget) widgets.elementAt(focusIndex);

					targetScrollY = widget.y + widget.getHeight() - main.GameCanvas.centerY + 10;
				} else {
					focusIndex = 0;
					targetScrollY = 0;
					pressed[13] = false;
				}
			} else if (pressed[12] && focusIndex != -1) {
				if (focusIndex > 0) {
					Widget widget = (Widget) widgets.elementAt(focusIndex);

					targetScrollY = widget.y - main.GameCanvas.centerY - 10;
				} else {
					// Up on the first widget wraps the focus to the last widget and aims the view
					// at its bottom, consuming the key.
					focusIndex = widgets.size() - 1;
					Widget widget = (Widget) widgets.elementAt(focusIndex);
					targetScrollY = widget.y + widget.getHeight() - main.GameCanvas.centerY + 10;
					pressed[12] = false;
				}
			}
		}
		super.update(pressed, released, pointer);
		updateScroll();
	}

	static {
		// Starts empty so the constructor and paintBackground can call size() safely.
		results = new Vector();
	}
}
