/*
 * Shows one player card from the static players vector: seven field captions with their values, a
 * dark strip with five stat captions and the values under them, and a title bar that does not
 * scroll. Screens over 208 pixels wide get full captions and wider offsets; narrower ones use the
 * short caption arrays. The constructor parks the card 40 pixels past the right edge and resets
 * scrolling through relayout. Each update eases the scroll, slides the card to x 4 and, while
 * input is allowed, steps a selection through four positions whose y sets where the view scrolls;
 * paint draws through the translation from applyScroll.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class TeamInfoScreen extends ScrollScreen
{
    /**
     * Seven row captions; their count also sets the height of the caption block (7 * 18 = 126) and
     * the y of the stat strip.
     */
    private String[] headers;
    /**
     * Same order and count as headers, used on screens 208 pixels wide or less.
     */
    private String[] shortHeaders;
    /**
     * One caption per stat column; the column width is (screenWidth - 4) / statLabels.length on
     * both layouts.
     */
    private String[] statLabels;
    private String[] shortStatLabels;
    /**
     * 0..3 with wraparound; no highlight is painted, it only steers the scroll target.
     */
    private int selectedIndex;
    /**
     * 96 + selectedIndex * 26, so 96, 122, 148 or 174.
     */
    private int targetY;
    /**
     * Shared by all instances and created in the static block; entries are cast to PlayerRow.
     */
    public static Vector players;
    private int targetX;
    /**
     * Left edge of the card; update halves its gap to targetX each frame, starting from
     * screenWidth + 40.
     */
    private int scrollX;

    public TeamInfoScreen() {
        this.headers = new String[] { "\u0110\u1ED9i", "T\u00EAn", "S\u1ED1 ", "Ng\u00E0y sinh", "Qu\u1ED1c t\u1ECBch", "C\u00E2n n\u1EB7ng", "Chi\u1EC1u cao" };
        this.shortHeaders = new String[] { "\u0110\u1ED9i", "T\u00EAn", "S\u1ED1 ", "N.sinh", "Q.t\u1ECBch", "C.n\u1EB7ng", "C.cao" };
        (new String[1])[0] = "A";
        this.statLabels = new String[] { "VT", "BT", "\u0110C", "TV", "T\u0110" };
        this.shortStatLabels = new String[] { "VT", "BT", "\u0110C", "TV", "T\u0110" };
        // currentY and targetY start equal at the first position, so there is no initial glide.
        this.currentY = 96;
        this.targetY = 96;
        this.targetX = 4;
        this.scrollX = GameCanvas.screenWidth + 40;
        // relayout depends only on the screen height here.
        this.relayout();
        this.rightSoftKey = new SoftKey("Quay l\u1EA1i", new BackAction2(this));
        this.middleSoftKey = new SoftKey("", new FirstAction(this));
        this.leftSoftKey = new SoftKey("", new SecondAction(this));
    }

    public final void paint(final Graphics graphics) {
        // The clip keeps scrolled content out of the top 18 and the bottom 34 pixels.
        graphics.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
        this.applyScroll(graphics);
        graphics.setColor(15000804);
        // Grey band at y 200, 26 tall, with a one-pixel darker line on its top edge.
        graphics.fillRect(this.scrollX, 200, GameCanvas.screenWidth - 8, 26);
        graphics.setColor(10068129);
        graphics.fillRect(this.scrollX, 200, GameCanvas.screenWidth - 8, 1);
        graphics.setColor(16777215);
        // White block behind the captions, 18 pixels per caption; the captions themselves step 16
        // pixels (i << 4), from y 44 to 140.
        graphics.fillRect(this.scrollX, 44, GameCanvas.screenWidth - 8, this.headers.length * 18);
        for (int i = 0; i < this.headers.length; ++i) {
            if (GameCanvas.screenWidth > 208) {
                TextRenderer.TextWrap.draw(graphics, this.headers[i], this.scrollX + 40, 44 + (i << 4), 0);
            }
            else {
                TextRenderer.TextWrap.draw(graphics, this.shortHeaders[i], this.scrollX + 4, 44 + (i << 4), 0);
            }
        }
        graphics.setColor(4802889);
        // The dark stat strip starts right below the caption block, at 44 + 126 = 170, and is 30
        // tall; its captions sit 6 pixels in, at y 176.
        graphics.fillRect(this.scrollX, 44 + this.headers.length * 18, GameCanvas.screenWidth - 8, 30);
        if (GameCanvas.screenWidth > 208) {
            for (int j = 0; j < this.statLabels.length; ++j) {
                // Column j starts at scrollX + j * ((screenWidth - 4) / 5) + 16; e.g. on a
                // 240-wide screen the width is 47 and captions start at 16, 63, 110, 157 and 204.
                TextRenderer.TextDraw.draw(graphics, this.statLabels[j], this.scrollX + j * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 16, 44 + this.headers.length * 18 + 6, 0);
            }
        }
        else {
            for (int k = 0; k < this.shortStatLabels.length; ++k) {
                // -10 + 18 puts each caption 8 pixels into its column; e.g. width 176 gives
                // columns of 34 and offsets 8, 42, 76, 110 and 144.
                TextRenderer.TextDraw.draw(graphics, this.shortStatLabels[k], this.scrollX - 10 + k * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 18, 44 + this.headers.length * 18 + 6, 0);
            }
        }
        // Every player is drawn at the same fixed coordinates, so later entries paint over earlier
        // ones.
        for (int l = 0; l < TeamInfoScreen.players.size(); ++l) {
            final PlayerRow playerRow = (PlayerRow)TeamInfoScreen.players.elementAt(l);
            if (GameCanvas.screenWidth > 208) {
                // nationalityImage is a 1-based index into ImageAssets.ballImages, read only on
                // wide screens; 0 or less throws ArrayIndexOutOfBoundsException.
                graphics.drawImage(ImageAssets.ballImages[playerRow.nationalityImage - 1], this.scrollX + 4, 48, 20);
            }
            if (GameCanvas.screenWidth > 208) {
                // Values match the captions' 16-pixel steps: name 44, position 60, number 76,
                // birth date 92, nationality 108, weight 124 and height 140, in a column at
                // screenWidth/2 - 20 here and screenWidth/2 - 40 on narrow screens.
                TextRenderer.TextWrap.draw(graphics, playerRow.name, this.scrollX + GameCanvas.screenWidth / 2 - 20, 44, 0);
                TextRenderer.TextWrap.draw(graphics, playerRow.position, this.scrollX + GameCanvas.screenWidth / 2 - 20, 60, 0);
                TextRenderer.TextWrap.draw(graphics, playerRow.birthDate, this.scrollX + GameCanvas.screenWidth / 2 - 20, 92, 0);
                // A number of -1 leaves that row blank.
                if (playerRow.number != -1) {
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.number)).toString(), this.scrollX + GameCanvas.screenWidth / 2 - 20, 76, 0);
                }
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.nationality)).toString(), this.scrollX + GameCanvas.screenWidth / 2 - 20, 108, 0);
                // An empty weight string hides both weight and height, since both are drawn inside
                // this check.
                if (playerRow.weight.length() > 0) {
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.weight)).append(" klg").toString(), this.scrollX + GameCanvas.screenWidth / 2 - 20, 124, 0);
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.height)).append(" m").toString(), this.scrollX + GameCanvas.screenWidth / 2 - 20, 140, 0);
                }
            }
            else {
                TextRenderer.TextWrap.draw(graphics, playerRow.name, this.scrollX + GameCanvas.screenWidth / 2 - 40, 44, 0);
                TextRenderer.TextWrap.draw(graphics, playerRow.position, this.scrollX + GameCanvas.screenWidth / 2 - 40, 60, 0);
                TextRenderer.TextWrap.draw(graphics, playerRow.birthDate, this.scrollX + GameCanvas.screenWidth / 2 - 40, 92, 0);
                if (playerRow.number != -1) {
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.number)).toString(), this.scrollX + GameCanvas.screenWidth / 2 - 40, 76, 0);
                }
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.nationality)).toString(), this.scrollX + GameCanvas.screenWidth / 2 - 40, 108, 0);
                if (playerRow.weight.length() > 0) {
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.weight)).append(" klg").toString(), this.scrollX + GameCanvas.screenWidth / 2 - 40, 124, 0);
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.height)).append(" m").toString(), this.scrollX + GameCanvas.screenWidth / 2 - 40, 140, 0);
                }
            }
            if (GameCanvas.screenWidth > 208) {
                // Stat values sit 38 pixels below the strip top, at 170 + 38 = 208; the first uses
                // a fixed x of 20 and the others sit 26 pixels into their columns.
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat1)).toString(), this.scrollX + 20, this.headers.length * 18 + 44 + 38, 0);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat2)).toString(), this.scrollX + 1 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 26, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat3)).toString(), this.scrollX + 2 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 26, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat4)).toString(), this.scrollX + 3 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 26, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat5)).toString(), this.scrollX + 4 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 26, this.headers.length * 18 + 44 + 38, 1);
            }
            else {
                // The narrow layout puts values 14 pixels into the first column and 16 into the
                // rest.
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat1)).toString(), this.scrollX + 0 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 14, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat2)).toString(), this.scrollX + 1 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 16, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat3)).toString(), this.scrollX + 2 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 16, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat4)).toString(), this.scrollX + 3 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 16, this.headers.length * 18 + 44 + 38, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(playerRow.stat5)).toString(), this.scrollX + 4 * ((GameCanvas.screenWidth - 4) / this.statLabels.length) + 16, this.headers.length * 18 + 44 + 38, 2);
            }
        }
        // Back to screen coordinates with a full-screen clip, so the title bar does not scroll,
        // though it still moves with scrollX.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(11018529);
        graphics.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 9, 31);
        graphics.drawImage(ImageAssets.smallBall, this.scrollX, 13, 20);
        graphics.setColor(15000804);
        graphics.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 8, 1);
        // The side borders run 70 pixels down from y 13.
        graphics.fillRect(this.scrollX, 13, 1, 70);
        graphics.fillRect(this.scrollX + GameCanvas.screenWidth - 9, 13, 1, 70);
        TextRenderer.TextDraw.draw(graphics, "Th\u00F4ng tin c\u1EA7u th\u1EE7", this.scrollX + GameCanvas.screenWidth / 2, 19, 2);
        super.paint(graphics);
    }

    /**
     * Graphics.translate adds to the current origin, so the origin is reset to zero before minus
     * the scroll offset is applied.
     */
    public final void applyScroll(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-this.offsetX, -this.offsetY);
    }

    public final void relayout() {
        // This is 260 - screenHeight, e.g. -60 on a 320-high screen, so offsetY is capped from 0
        // to -60 below; unlike the X clamp, no floor is applied here.
        this.maxOffsetY = 182 - GameCanvas.screenHeight + 78;
        this.targetScrollX = 0;
        offsetX = 0;
        this.targetScrollY = 0;
        this.offsetY = 0;
        if (this.maxOffsetX < 0) {
            this.maxOffsetX = 0;
        }
        if (offsetX < 0) {
            offsetX = 0;
        }
        if (offsetX > this.maxOffsetX) {
            offsetX = this.maxOffsetX;
        }
        if (this.offsetY > this.maxOffsetY) {
            this.offsetY = this.maxOffsetY;
        }
    }

    public final void update(final boolean[] pressed, final boolean[] released, final int[] codes) {
        // ease the scroll offset toward its target in 1/16 steps
        if (offsetX != this.targetScrollX || offsetY != this.targetScrollY) {
            // The gap times 4 goes into an accumulator with 4 fractional bits, so each frame moves
            // about a quarter of the gap; e.g. offsetY 10 toward 0 gives fracY -40, the offset
            // moves -3 to 7, and fracY keeps 8.
            this.velocityX = this.targetScrollX - offsetX << 2;
            this.velocityY = this.targetScrollY - offsetY << 2;
            fracX += this.velocityX;
            offsetX += fracX >> 4;
            fracX &= 0xF;
            fracY += this.velocityY;
            offsetY += fracY >> 4;
            fracY &= 0xF;
            // Clamp into 0..maxOffset; maxOffsetY is raised to 0 only after offsetY was compared
            // with it.
            if (offsetX < 0) {
                offsetX = 0;
            }
            if (offsetX > this.maxOffsetX) {
                offsetX = this.maxOffsetX;
            }
            if (offsetY < 0) {
                offsetY = 0;
            }
            if (offsetY > this.maxOffsetY) {
                offsetY = this.maxOffsetY;
            }
            if (this.maxOffsetY < 0) {
                this.maxOffsetY = 0;
            }
            if (this.targetScrollY > this.maxOffsetY) {
                this.targetScrollY = this.maxOffsetY;
            }
        }
        // Targets are recomputed after easing, so each step uses the previous frame's targets; the
        // Y target is currentY minus half the screen height, e.g. 174 - 160 = 14 on a 320-high
        // screen.
        this.targetScrollX = 0 - GameCanvas.screenWidth / 2;
        this.targetScrollY = this.currentY - GameCanvas.screenHeight / 2;
        if (this.scrollX != this.targetX) {
            // Halving with an arithmetic shift: a gap of +1 snaps, while a gap of -1 still moves
            // by -1, so scrollX lands exactly on 4.
            if (this.targetX - this.scrollX >> 1 == 0) {
                this.scrollX = this.targetX;
            }
            else {
                this.scrollX += this.targetX - this.scrollX >> 1;
            }
        }
        // currentY glides the same way, e.g. 96 toward 122 runs 109, 115, 118, 120, 121, then
        // snaps to 122.
        if (this.currentY != this.targetY) {
            if (this.targetY - this.currentY >> 1 == 0) {
                this.currentY = this.targetY;
            }
            else {
                this.currentY += this.targetY - this.currentY >> 1;
            }
        }
        // Keys are ignored while ScrollScreen.inputLocked or transitioning is set or currentY is
        // still gliding; a handled flag is cleared, so one press moves one step.
        if (!ScrollScreen.inputLocked && !ScrollScreen.transitioning && this.currentY == this.targetY) {
            if (GameCanvas.keyPressed[13]) {
                GameCanvas.keyPressed[13] = false;
                ++this.selectedIndex;
                // Index 13 steps forward and wraps from 3 to 0 at y 96; index 12 steps back and
                // wraps from 0 to 3 at 96 + 3*26 = 174.
                if (this.selectedIndex > 3) {
                    this.selectedIndex = 0;
                    this.targetY = 96;
                }
                else {
                    this.targetY += 26;
                }
            }
            else if (GameCanvas.keyPressed[12]) {
                GameCanvas.keyPressed[12] = false;
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 3;
                    this.targetY = 96 + this.selectedIndex * 26;
                }
                else {
                    this.targetY -= 26;
                }
            }
        }
        super.update(pressed, released, codes);
    }
    
    static {
        // players starts empty, so until entries are added paint draws only the fixed captions and
        // bars.
        TeamInfoScreen.players = new Vector();
    }
}
