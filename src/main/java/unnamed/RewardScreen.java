/*
 * Three-tab reward viewer: one key pair cycles the tab 0..2 with wrap-around, and another key
 * returns to a new MainMenuScreen. paintBackground draws the tab's image, reward data from
 * MainMenuScreen.rewardList, and the tab's wrapped description. Descriptions come from the first
 * reward; tab images come from downloadedItems entries 1 to 3. Two hold counters push the arrow
 * labels outward for two frames after a tab change.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

public final class RewardScreen extends ScrollScreen {
    private String[] tabOneText = {""};
    private String[] tabTwoText = {""};
    private String[] tabThreeText = {""};
    private Image[] tabImages;
    private int tab;
    /**
     * Loaded once for all instances by the static block; a load failure leaves it null.
     */
    private static Image coinImage;  // n.png
    private String[] messages;
    /**
     * Frames left for the "<<" push; set to 2 on a backward change and counted down to 0 each
     * update.
     */
    private byte leftHold;
    private byte rightHold;

    

    static {
        try {
            if (coinImage == null) {
                coinImage = Image.createImage("/n.png");
            }
        } catch (Exception e) {
        }

    }

    public RewardScreen() {
        this.messages = new String[]{"Hay quá!", "Bạn đã có"};
        this.tab = 0;
        if (MainMenuScreen.rewardList.size() > 0) {
            RewardInfo info = (RewardInfo)MainMenuScreen.rewardList.elementAt(0);
            // Each description is split into lines at width 80; the first reward must carry at
            // least three descriptions.
            this.tabOneText = TextRenderer.TextDraw.splitLines(info.descriptions[0], 80);
            this.tabTwoText = TextRenderer.TextDraw.splitLines(info.descriptions[1], 80);
            this.tabThreeText = TextRenderer.TextDraw.splitLines(info.descriptions[2], 80);
        }

        // At least four items are needed because index 0 is skipped; entries 1, 2 and 3 feed tabs
        // 0, 1 and 2.
        if (ScreenManager.downloadedItems.size() > 3) {
            GameEntry gameEntry0 = (GameEntry)ScreenManager.downloadedItems.elementAt(1);
            GameEntry gameEntry1 = (GameEntry)ScreenManager.downloadedItems.elementAt(2);
            GameEntry gameEntry2 = (GameEntry)ScreenManager.downloadedItems.elementAt(3);

            try {
                if (this.tabImages != null) {
                    return;
                }

                // If a decode throws, the remaining slots stay null and paint skips that tab's
                // image.
                this.tabImages = new Image[3];
                this.tabImages[0] = Image.createImage(gameEntry0.imageData, 0, gameEntry0.imageLength);
                this.tabImages[1] = Image.createImage(gameEntry1.imageData, 0, gameEntry1.imageLength);
                this.tabImages[2] = Image.createImage(gameEntry2.imageData, 0, gameEntry2.imageLength);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Reads the static GameCanvas.keyPressed array instead of its parameters and never calls
     * super.update. Key 15 moves forward, 14 moves back and 18 leaves; each key is cleared once
     * handled.
     */
    public final void update(boolean[] pressed, boolean[] released, int[] touch) {


		if (this.leftHold > 0)
		{
			leftHold--;
		} else {
			this.leftHold = 0;
		}
		if (this.rightHold > 0)
		{
			rightHold--;
		} else {
			this.rightHold = 0;
		}
		if (GameCanvas.keyPressed[15])
		{
			GameCanvas.keyPressed[15] = false;
			this.tab++;
			this.rightHold = 2;
			// Going forward from tab 2 gives 3, which wraps to 0; going back from 0 wraps to 2.
			if (this.tab > 2) {
				this.tab = 0;
			}
		}
		else if (GameCanvas.keyPressed[14])
		{
			GameCanvas.keyPressed[14] = false;
			this.tab--;
			this.leftHold = 2;
			if (this.tab < 0) {
				this.tab = 2;
			}
		}
		else if (GameCanvas.keyPressed[18])
		{
			GameCanvas.keyPressed[18] = false;
			ScreenManager.instance.showScreen(new MainMenuScreen(), true, true);
		}
	}

    protected final void paintBackground(Graphics g) {
        TextRenderer.TextDraw.drawString(g, "Quay lại", GameCanvas.screenWidth - 4, GameCanvas.screenHeight - 12 - (TextUtil.lineHeight >> 1), 1);
        // The hold value shifts each arrow up to 2 pixels away from centre, in the direction just
        // chosen.
        TextUtil.drawText(g, ">>", GameCanvas.screenWidth / 2 + 10 + this.rightHold, GameCanvas.screenHeight - 10 - (TextUtil.lineHeight >> 1), 0);
        TextUtil.drawText(g, "<<", GameCanvas.screenWidth / 2 - 10 - this.leftHold, GameCanvas.screenHeight - 10 - (TextUtil.lineHeight >> 1), 1);
        g.drawImage(ImageAssets.guideImages[1], GameCanvas.screenWidth / 2 + 40, 10, 17);
        if (this.tabImages != null && this.tabImages[this.tab] != null) {
            // Anchor TOP|RIGHT puts the image's right edge 10 pixels left of centre.
            g.drawImage(this.tabImages[this.tab], GameCanvas.screenWidth / 2 - 10, ImageAssets.guideImages[1].getHeight() / 2 - 5, 24);
        }
        if (MainMenuScreen.rewardList.size() > 0) {
            // Every reward draws at the same positions, so later rewards paint over earlier ones.
            for(int i = 0; i < MainMenuScreen.rewardList.size(); ++i) {
                RewardInfo info = (RewardInfo)MainMenuScreen.rewardList.elementAt(i);
                int slot;
                int line;
                if (this.tab == 0) {
                    for(slot = 0; slot < info.collected.length; ++slot) {
                        if (info.collected[slot] == 1) {
                            // Slots fill a two-row grid of 50-pixel cells. Slot 3 lands in column
                            // 1, row 1, at x = centre + 65 and y = 96; only slots marked 1 get a
                            // coin.
                            g.drawImage(coinImage, GameCanvas.screenWidth / 2 + 15 + slot / 2 * 50, 46 + slot % 2 * 50, 17);
                        }
                    }
                } else if (this.tab == 2) {
                    for(line = 0; line < this.messages.length; ++line) {
                        TextRenderer.TextDraw.drawString(g, this.messages[line], GameCanvas.screenWidth / 2 + 40, 60 + line * 20, 2);
                    }

                    TextRenderer.TextDraw.drawString(g, new StringBuffer(String.valueOf(info.points)).append(" điểm!").toString(), GameCanvas.screenWidth / 2 + 40, 100, 2);
                } else {
                    g.drawImage(coinImage, GameCanvas.screenWidth / 2 + 40, 70, 17);
                    g.drawImage(ImageAssets.appIcon, GameCanvas.screenWidth / 2, 70, 17);
                    g.drawImage(ImageAssets.appIcon, GameCanvas.screenWidth / 2 + 80, 70, 17);
                    TextRenderer.TextNumber.drawString(g, (new StringBuffer()).append(info.count).toString(), GameCanvas.screenWidth / 2 + 40, 80, 2);
                }
            }
        }
        
          if (this.tab == 0) {
            // Arrow images go on the same grid afterwards, over any coins.
            for(int i = 0; i < ImageAssets.arrowImages.length; ++i) {
                g.drawImage(ImageAssets.arrowImages[i], GameCanvas.screenWidth / 2 + 15 + i / 2 * 50, 46 + i % 2 * 50, 17);
            }
        }

        if (GameCanvas.screenWidth > 208) {
            // The line count follows the active tab's array, 20 pixels per line. Text starts below
            // the guide image on wide screens and below mid-screen on others.
            for(int i = 0; i < (this.tab == 0 ? this.tabOneText : this.tab == 1 ? this.tabTwoText : this.tabThreeText).length; ++i) {
                if (this.tab == 0) {
                    TextRenderer.TextDraw.drawString(g, this.tabOneText[i], GameCanvas.screenWidth / 2 + 110, 20 + ImageAssets.guideImages[1].getHeight() + i * 20, 1);
                } else if (this.tab == 1) {
                    TextRenderer.TextDraw.drawString(g, this.tabTwoText[i], GameCanvas.screenWidth / 2 + 110, 20 + ImageAssets.guideImages[1].getHeight() + i * 20, 1);
                } else {
                    TextRenderer.TextDraw.drawString(g, this.tabThreeText[i], GameCanvas.screenWidth / 2 + 110, 20 + ImageAssets.guideImages[1].getHeight() + i * 20, 1);
                }
            }
        } else {
            for(int i = 0; i < (this.tab == 0 ? this.tabOneText : this.tab == 1 ? this.tabTwoText : this.tabThreeText).length; ++i) {
                if (this.tab == 0) {
                    TextRenderer.TextDraw.drawString(g, this.tabOneText[i], GameCanvas.screenWidth / 2 + 70, GameCanvas.screenHeight / 2 + 60 + i * 20, 1);
                } else if (this.tab == 1) {
                    TextRenderer.TextDraw.drawString(g, this.tabTwoText[i], GameCanvas.screenWidth / 2 + 70, GameCanvas.screenHeight / 2 + 60 + i * 20, 1);
                } else {
                    TextRenderer.TextDraw.drawString(g, this.tabThreeText[i], GameCanvas.screenWidth / 2 + 70, GameCanvas.screenHeight / 2 + 60 + i * 20, 1);
                }
            }
        }

    }
}
