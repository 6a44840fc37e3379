/*
 * Renders one list entry: an icon, a title line, a second line shown either wrapped or as a
 * bouncing marquee, a third line, an optional fourth text near the right edge, and an optional
 * animated marker with a check mark. The constructor loads fallback images and wraps texts[1]
 * once. paint uses the height set by setSize to place the marker and divider. Each paint call also
 * advances the animation frame and the marquee offset, so their speed follows the repaint rate.
 * handleKey runs the stored Action only for key code 16.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

public final class InfoItem extends Widget {

    /**
     * Needs at least three entries: [0] title, [1] second line, [2] third line. A fourth entry,
     * when present, is drawn near the right edge. With fewer than three entries, paint throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] texts;
    /**
     * texts[1] wrapped to screenWidth - 50 in the constructor; paint draws only wrappedTexts[0].
     */
    private String[] wrappedTexts;
    private Image icon;
    private Image okIcon;
    private int highlightStyle = 0;
    private Action callback;
    private boolean hasAction;
    private boolean actionEnabled;
    private boolean actionChecked;
    private int tick;
    /**
     * Cycles 0..3, stepping on every second paint; it selects a 12-pixel-tall row of ballImage, so
     * frame 2 reads y 24..35.
     */
    private int frame;
    private int marqueeX;
    /**
     * Set from outside; it turns on the marquee only while the store screen is current.
     */
    public boolean marqueeFocused;
    private int scrollStep = 2;


    public InfoItem(String[] texts, Image icon, boolean highlighted, Action action, boolean hasAction, boolean actionEnabled, boolean actionChecked, boolean enabledFlag) {
        this.texts = texts;
        this.icon = icon;
        this.callback = action;
        this.hasAction = hasAction;
        this.actionEnabled = actionEnabled;
        this.actionChecked = actionChecked;
        this.marqueeFocused = false;
        TextUtil.getWidth(texts[0]);
        // A null icon is replaced with /i.png. If that load fails, icon stays null, and paint then
        // skips the icon, uses no icon shift and draws no divider.
        if (icon == null) {
            try {
                this.icon = Image.createImage("/i.png");
            } catch (Exception e) {
                System.out.println("error load img ing infoModel");
            }
        }
        if (okIcon == null) {
            try {
                okIcon = Image.createImage("/ok.png");
            } catch (Exception e) {
            }
        }
        this.wrappedTexts = TextUtil.wrap(texts[1], GameCanvas.screenWidth - 50);
    }

    public final void paint(Graphics graphics) {
        // 100 is even, so the frame still steps every second call when tick wraps from 99 to 0.
        this.tick = (this.tick + 1) % 100;
        if (this.tick % 2 == 0) {
            this.frame++;
            if (this.frame > 3) {
                this.frame = 0;
            }
        }
        // An icon less than 2 pixels tall pulls the text left to x 20.
        int textX = 70;
        if (this.icon != null && this.icon.getHeight() < 2) {
            textX = 20;
        }
        // The offset bounces between screenWidth / 2 - textX and minus the text width. Example:
        // width 240, textX 70 and a 300-pixel text give bounds 50 and -300, moving 2 px per paint.
        this.marqueeX += this.scrollStep;
        if (this.marqueeX > (GameCanvas.screenWidth / 2) - textX) {
            this.scrollStep = -this.scrollStep;
        } else if (this.marqueeX < (-TextUtil.getWidth(this.texts[1]))) {
            this.scrollStep = -this.scrollStep;
        }
        int iconShift = 0;
        if (this.icon != null) {
            // For a 40-pixel icon the shift is 50, so the icon's left edge is 35 - 25 = 10. Anchor
            // 6 is VCENTER|LEFT, centring it on the item's mid-height.
            iconShift = this.icon.getWidth() + 10;
            graphics.drawImage(this.icon, 35 - (iconShift / 2), (this.height >> 1) + this.y, 6);
        } else {
            TextUtil.drawString(graphics, this.texts[0], textX, this.y + 3, this.highlightStyle);
        }
        TextUtil.drawString(graphics, this.texts[0], textX, this.y + 3, 0);
        if (ScreenManager.currentScreen == ScreenManager.findScreenByName("store")) {
            if (this.marqueeFocused) {
                // Scrolls only when the text would pass screenWidth - textX. Example: width 240
                // and textX 70 scroll texts wider than 100 pixels.
                if (textX + TextUtil.getWidth(this.texts[1]) > GameCanvas.screenWidth - textX) {
                    graphics.setClip(textX, this.y + 19, (GameCanvas.screenWidth - textX) - 8, 16);
                    TextUtil.drawSecondaryString(graphics, this.texts[1], textX + this.marqueeX, this.y + 19, 0);
                    // Sets a fixed viewport that follows the current screen's scrollY; the earlier
                    // clip is not saved or restored.
                    graphics.setClip(4, ScreenManager.currentScreen.scrollY + 45, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 88);
                } else {
                    TextUtil.drawSecondaryString(graphics, this.texts[1], textX, this.y + 19, 0);
                }
            } else {
                TextUtil.drawSecondaryString(graphics, this.wrappedTexts[0], textX, this.y + 19, 0);
            }
        } else {
            TextUtil.drawSecondaryString(graphics, this.wrappedTexts[0], textX, this.y + 19, 0);
        }
        TextUtil.drawString(graphics, this.texts[2], textX, this.y + 35, 0);
        if (this.texts.length > 3) {
            TextUtil.drawString(graphics, this.texts[3], GameCanvas.screenWidth - 2, this.y + 45, 1);
        }
        if (this.hasAction && this.actionEnabled) {
            // Both the marker and the check mark use the same position, 40 - iconShift / 2 and 6
            // pixels above the bottom, so the check overlays the ball.
            graphics.drawRegion(ImageAssets.ballImage, 0, this.frame * 12, 12, 12, 0, 40 - (iconShift / 2), (this.y + this.height) - 6, 6);
            if (this.actionChecked) {
                graphics.drawImage(this.okIcon, 40 - (iconShift / 2), (this.y + this.height) - 6, 6);
            }
        }
        if (this.icon != null) {
            graphics.setColor(10068129);
            graphics.drawLine(4, (this.y + this.height) + 2, GameCanvas.screenWidth - 8, (this.y + this.height) + 2);
        }
    }

    public final void activate() {
    }

    /**
     * Returns false only for key 16, after running the callback if there is one. Any other key
     * returns true with no action.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode != 16) {
            return true;
        }
        if (this.callback != null) {
            this.callback.execute();
        }
        return false;
    }

    public final void setSize(int width, int heightHint) {
        this.width = width;
        // heightHint is not read. Example: lineHeight 14 gives 54, and a 60-pixel icon raises it
        // to 60.
        this.height = (TextUtil.lineHeight * 3) + 12;
        if (this.icon != null && this.icon.getHeight() > this.height) {
            this.height = this.icon.getHeight();
        }
    }

    public final int getHeight() {
        return this.height;
    }

    public final void paintFocus(Graphics graphics) {
        graphics.setColor(12450669);
        graphics.fillRect(this.x + 4, this.y + 1, (this.width - 4) - 5, this.height + 1);
        graphics.setColor(16777215);
        graphics.drawRoundRect(this.x + 4, this.y + 1, (this.width - 4) - 5, this.height + 1, 0, 0);
    }
}
