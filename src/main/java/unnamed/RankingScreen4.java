/*
 * Shows a four-column table of the PlayerRow entries in the static rows vector (rank, name, team
 * and count fields), with a title bar, a fixed column header, a highlight bar and a small sprite
 * near the bottom. update runs once per tick. It slides the table in from the right, eases the
 * highlight toward the selected row, and moves the selection on key presses. It also scrolls so
 * the highlight stays near mid-screen and advances the counters that paint reads. paint draws the
 * scrolled rows first, then resets translation and clip for the fixed header and title. rows
 * should be filled before construction, because the constructor and relayout size the layout from
 * it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RankingScreen4 extends ScrollScreen {

    /**
     * Its length of 4 sets the column width, (screenWidth - 4) / 4, used for every column position
     * in both layouts. Example: width 176 gives 43, so the team column starts at offsetX + 90.
     */
    private String[] headers = {"Hạng", "Tên", "Đội", "S.T"};
    private String[] compactHeaders = {"Hạng", "Tên", "Đội", "S.T"};
    /**
     * Index of the highlighted row. It wraps at both ends in update and selects which name sways.
     */
    private int selectedIndex;
    /**
     * Resting y of the highlight, 70 + 26 * selectedIndex; currentY eases toward it.
     */
    private int targetY;
    /**
     * Static, so every instance reads the same list. paint and update cast each element to
     * PlayerRow.
     */
    public static Vector rows = new Vector();
    private int targetX;
    /**
     * Left edge of the whole table. It starts at screenWidth + 40 and halves its distance to
     * targetX each tick.
     */
    private int offsetX;
    /**
     * Cycles 0..3 and shifts the bottom sprite's x by that many pixels.
     */
    private int blinkFrame;
    private int tick;
    /**
     * 31 plus 26 per row, capped at screenHeight - 47. Example: 10 rows give 291, capped to 273 on
     * a 320-pixel screen.
     */
    private int listHeight;
    /**
     * screenWidth / 10 on screens wider than 208, otherwise 0. It pushes the team and count
     * columns and their headers right; 240 gives 24.
     */
    private int extraOffset;
    /**
     * Pixel shift of the selected long name in the narrow layout. It bounces between plus and
     * minus the name's width at swaySpeed pixels per tick.
     */
    private int swayOffset;
    private int swaySpeed = 2;

    public RankingScreen4() {
        if (GameCanvas.screenWidth > 208) {
            this.extraOffset = GameCanvas.screenWidth / 10;
        }
        this.currentY = 70;
        this.targetY = 70;
        this.targetX = 4;
        // Example at width 240: offsetX moves 280, 142, 73, 38, 21, 12, 8, 6, 5, 4, reaching
        // targetX after nine ticks.
        this.offsetX = GameCanvas.screenWidth + 40;
        this.listHeight = 31 + RankingScreen4.rows.size() * 26;
        if (this.listHeight > GameCanvas.screenHeight - 47) {
            this.listHeight = GameCanvas.screenHeight - 47;
        }
        relayout();
        // The left and middle soft keys both carry a blank label and a SendRequestAction.
        this.leftSoftKey = new SoftKey(" ", new SendRequestAction(this));
        this.middleSoftKey = new SoftKey(" ", new SendRequestAction(this));
        this.rightSoftKey = new SoftKey("Quay lại", new OpenRankingAction(this));
    }

    @Override
    public final void paint(Graphics gfx) {
        // The row band starts at y 70 with height screenHeight - 103. It is set before the scroll
        // translation is applied.
        gfx.setClip(0, 70, GameCanvas.screenWidth, GameCanvas.screenHeight - 103);
        resetTranslate(gfx);
        // Row i occupies y 70 + 26 * i, with even and odd rows in two colours.
        for (int i = 0; i < rows.size(); i++) {
            if (i % 2 == 0) {
                gfx.setColor(16777215);
            } else {
                gfx.setColor(15000804);
            }
            gfx.fillRect(this.offsetX, (i * 26) + 70, GameCanvas.screenWidth - 8, 26);
        }
        // Draws rows.size() + 2 lines spaced 26 apart from y 18, so the first two fall at 18 and
        // 44, above row 0.
        for (int i = 0; i < rows.size() + 2; i++) {
            gfx.setColor(10068129);
            gfx.fillRect(this.offsetX, (i * 26) + 18, GameCanvas.screenWidth - 8, 1);
        }
        gfx.setColor(12450669);
        // Follows currentY rather than targetY, so the bar glides between rows.
        gfx.fillRect(this.offsetX + 2, this.currentY + 3, GameCanvas.screenWidth - 12, 21);
        for (int i = 0; i < rows.size(); i++) {
            PlayerRow row = (PlayerRow) rows.elementAt(i);
            // Three width bands, 209..239, up to 208, and 240 or more, cover every screen width
            // exactly once.
            if (GameCanvas.screenWidth > 208 && GameCanvas.screenWidth < 240) {
                if (row.name.length() > 15) {
                    FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.name.substring(0, 15))).append("...").toString(), this.offsetX + 0 + 20, (i * 26) + 70 + 7, 0);
                } else {
                    FontSet.normal.drawString(gfx, row.name, this.offsetX + 0 + 20, (i * 26) + 70 + 7, 0);
                }
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.rank)).toString(), this.offsetX + 0 + 9, (i * 26) + 70 + 7, 0);
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.team)).toString(), this.offsetX + 0 + this.extraOffset + (2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 70 + 7 + (i * 26), 0);
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.count)).toString(), (this.offsetX + 0 + this.extraOffset + (3 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4) + 18, 70 + 7 + (i * 26), 1);
            } else if (GameCanvas.screenWidth <= 208) {
                // In the narrow band, names over 9 characters are cut to 9 plus "...", except on
                // the selected row.
                if (row.name.length() > 9) {
                    if (this.selectedIndex == i) {
                        // the selected long name sways inside a narrow clip
                        gfx.setClip(0 + 6, (i * 26) + 70 + 7, 70, 18);
                        FontSet.normal.drawString(gfx, row.name, this.offsetX + 0 + 20 + this.swayOffset, (i * 26) + 70 + 7, 0);
                        FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.rank)).toString(), this.offsetX + 0 + 8 + this.swayOffset, (i * 26) + 70 + 7, 0);
                        // The -scrollY translation is still in effect, so y scrollY + 70 lands at
                        // screen y 70 and x 4 at screen x 4 - scrollX.
                        gfx.setClip(4, this.scrollY + 70, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 103);
                    } else {
                        FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.name.substring(0, 9))).append("...").toString(), this.offsetX + 0 + 20, (i * 26) + 70 + 7, 0);
                        FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.rank)).toString(), this.offsetX + 0 + 8, (i * 26) + 70 + 7, 0);
                    }
                } else {
                    // Short names start at the name column minus 30; at width 176 that is offsetX
                    // + 43 + 4 - 30 = offsetX + 17.
                    FontSet.normal.drawString(gfx, row.name, (this.offsetX + 0 + (1 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4) - 30, (i * 26) + 70 + 7, 0);
                    FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.rank)).toString(), this.offsetX + 0 + 6, (i * 26) + 70 + 7, 0);
                }
                if (row.team.length() > 9) {
                    FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.team.substring(0, 9))).append("...").toString(), this.offsetX + 0 + (2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 70 + 7 + (i * 26), 0);
                } else {
                    FontSet.normal.drawString(gfx, row.team, this.offsetX + 0 + (2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 70 + 7 + (i * 26), 0);
                }
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.count)).toString(), (this.offsetX + 0 + (3 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4) + 28, 70 + 7 + (i * 26), 1);
            } else if (GameCanvas.screenWidth >= 240) {
                // Widths of 240 or more draw names and teams in full, with no truncation.
                FontSet.normal.drawString(gfx, row.name, this.offsetX + 0 + 20, (i * 26) + 70 + 7, 0);
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.rank)).toString(), this.offsetX + 0 + 9, (i * 26) + 70 + 7, 0);
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.team)).toString(), this.offsetX + 0 + this.extraOffset + (2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 70 + 7 + (i * 26), 0);
                FontSet.normal.drawString(gfx, new StringBuffer(String.valueOf(row.count)).toString(), (this.offsetX + 0 + this.extraOffset + (3 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4) + 18, 70 + 7 + (i * 26), 1);
            }
        }
        // From here on, translation and clip are reset, so the header, title and sprite stay fixed
        // while rows scroll.
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        gfx.setColor(4802889);
        gfx.fillRect(this.offsetX, 44, GameCanvas.screenWidth - 8, 26);
        int i2;
        int shift;
        if (GameCanvas.screenWidth > 208) {
            for (i2 = 0; i2 < this.headers.length; i2++) {
                // In both layouts the name header is pulled 10 pixels left of its column start.
                if (i2 == 1) {
                    shift = 10;
                } else {
                    shift = 0;
                }
                if (i2 == 0 || i2 == 1) {
                    FontSet.header.drawString(gfx, this.headers[i2], (this.offsetX - shift) + (i2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 51, 0);
                } else {
                    // In the wide layouts, the team and count headers move right by extraOffset +
                    // 6 to sit over their shifted columns.
                    FontSet.header.drawString(gfx, this.headers[i2], this.offsetX + this.extraOffset + 6 + (i2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 51, 0);
                }
            }
        } else {
            for (i2 = 0; i2 < this.compactHeaders.length; i2++) {
                if (i2 == 1) {
                    shift = 10;
                } else {
                    shift = 0;
                }
                if (i2 != 3) {
                    FontSet.header.drawString(gfx, this.compactHeaders[i2], (this.offsetX - shift) + (i2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 4, 51, 0);
                } else {
                    // The compact count header sits 18 pixels into its column instead of 4.
                    FontSet.header.drawString(gfx, this.compactHeaders[i2], this.offsetX + (i2 * ((GameCanvas.screenWidth - 4) / this.headers.length)) + 18, 51, 0);
                }
            }
        }
        gfx.setColor(11018529);
        gfx.fillRect(this.offsetX, 13, GameCanvas.screenWidth - 9, 31);
        // Anchor 20 is TOP|LEFT.
        gfx.drawImage(ImageAssets.smallBall, this.offsetX + 0, 13, 20);
        gfx.setColor(15000804);
        gfx.fillRect(this.offsetX, 13, GameCanvas.screenWidth - 8, 1);
        gfx.fillRect(this.offsetX, 13, 1, 25 + 45);
        gfx.fillRect((this.offsetX + GameCanvas.screenWidth) - 9, 13, 1, 25 + 45);
        FontSet.header.drawString(gfx, "Top Thẻ vàng", ((GameCanvas.screenWidth / 2) + this.offsetX) + 0, 19, 2);
        // Draws the 8x11 region at the image's top-left corner, with anchor 36 (BOTTOM|LEFT) at y
        // screenHeight - 10, nudged right by blinkFrame.
        gfx.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 0, 0 + this.offsetX + this.blinkFrame, GameCanvas.screenHeight - 10, 36);
        // Called last, so the base screen's drawing lands on top of the table.
        super.paint(gfx);
    }

    public final void resetTranslate(Graphics gfx) {
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.translate(-this.scrollX, -this.scrollY);
    }

    @Override
    public final void relayout() {
        this.scrollMaxX = 4 * GameCanvas.screenWidth;
        // Example: 10 rows on a 208-pixel screen give 260 - 208 + 102 = 154.
        this.scrollMaxY = (rows.size() * 26) - GameCanvas.screenHeight + 102;
        this.scrollTargetX = 0;
        this.scrollX = this.scrollTargetX;
        this.scrollTargetY = 0;
        this.scrollY = this.scrollTargetY;
        if (this.scrollMaxX < 0) {
            this.scrollMaxX = 0;
        }
        if (this.scrollX < 0) {
            this.scrollX = 0;
        }
        if (this.scrollX > this.scrollMaxX) {
            this.scrollX = this.scrollMaxX;
        }
        // The floor of 52 is applied before the cap. With 3 rows on a 208-pixel screen, scrollMaxY
        // is -28, so scrollY ends at -28.
        if (this.scrollY < 52) {
            this.scrollY = 52;
        }
        if (this.scrollY > this.scrollMaxY) {
            this.scrollY = this.scrollMaxY;
        }
    }

    @Override
    public final void update(boolean[] held, boolean[] pressed, int[] extra) {
        // 100 is not a multiple of 3, so ticks 99 and 0 both advance blinkFrame, giving two steps
        // in a row at each wrap.
        this.tick = (this.tick + 1) % 100;
        if (this.tick % 3 == 0) {
            this.blinkFrame++;
            if (this.blinkFrame > 3) {
                this.blinkFrame = 0;
            }
        }
        // Skipped while rows is empty, so elementAt is not reached with an empty list.
        if (rows.size() > 0) {
            this.swayOffset += this.swaySpeed;
            if (this.swayOffset > TextUtil.getWidth(((PlayerRow) rows.elementAt(this.selectedIndex)).name)) {
                this.swaySpeed = -this.swaySpeed;
            } else if (this.swayOffset < (-TextUtil.getWidth(((PlayerRow) rows.elementAt(this.selectedIndex)).name))) {
                this.swaySpeed = -this.swaySpeed;
            }
        }
        ScrollScreen screen = this;
        // smooth scrolling toward the target in 1/16 pixel steps
        if (screen.scrollX != screen.scrollTargetX || screen.scrollY != screen.scrollTargetY) {
            // Velocity is four times the gap in 1/16-pixel units, so each tick covers about a
            // quarter of the gap and carries the remainder in the low 4 bits. Example: a gap of 30
            // gives 120, moving 7 pixels and keeping 8; a gap of -30 moves -8 and keeps 8.
            screen.scrollVelX = (screen.scrollTargetX - screen.scrollX) << 2;
            screen.scrollVelY = (screen.scrollTargetY - screen.scrollY) << 2;
            screen.scrollFracX += screen.scrollVelX;
            screen.scrollX += screen.scrollFracX >> 4;
            screen.scrollFracX &= 15;
            screen.scrollFracY += screen.scrollVelY;
            screen.scrollY += screen.scrollFracY >> 4;
            screen.scrollFracY &= 15;
            if (screen.scrollX < 0) {
                screen.scrollX = 0;
            }
            if (screen.scrollX > screen.scrollMaxX) {
                screen.scrollX = screen.scrollMaxX;
            }
            if (screen.scrollY < 0) {
                screen.scrollY = 0;
            }
            if (screen.scrollY > screen.scrollMaxY) {
                screen.scrollY = screen.scrollMaxY;
            }
            // A negative scrollMaxY is raised to 0 only here, after scrollY has already been
            // clamped against it.
            if (screen.scrollMaxY < 0) {
                screen.scrollMaxY = 0;
            }
            if (screen.scrollTargetY > screen.scrollMaxY) {
                screen.scrollTargetY = screen.scrollMaxY;
            }
        }
        // Targets are set after this tick's move, so they take effect on the next call. The Y
        // target keeps currentY about half a screen below the top.
        screen.scrollTargetX = 0 - (GameCanvas.screenWidth / 2);
        screen.scrollTargetY = screen.currentY - (GameCanvas.screenHeight / 2);
        RankingScreen4 s = this;
        if (s.offsetX != s.targetX) {
            // Halving uses an arithmetic shift: a gap of 1 snaps to the target, and a gap of -1
            // shifts to -1 and steps by one, so both directions land exactly.
            if (((s.targetX - s.offsetX) >> 1) == 0) {
                s.offsetX = s.targetX;
            } else {
                s.offsetX += (s.targetX - s.offsetX) >> 1;
            }
        }
        RankingScreen4 s2 = this;
        if (s2.currentY != s2.targetY) {
            if (((s2.targetY - s2.currentY) >> 1) == 0) {
                s2.currentY = s2.targetY;
            } else {
                s2.currentY += (s2.targetY - s2.currentY) >> 1;
            }
        }
        // Input is accepted only once the highlight has reached targetY. The key flag is cleared
        // so one press moves one row.
        if (s2.currentY == s2.targetY) {
            if (GameCanvas.keyPressed[13]) {
                GameCanvas.keyPressed[13] = false;
                s2.selectedIndex++;
                s2.swayOffset = 0;
                // Example with 5 rows: at index 4 a press wraps to index 0 and targetY 70.
                if (s2.selectedIndex > rows.size() - 1) {
                    s2.selectedIndex = 0;
                    s2.targetY = 70;
                } else {
                    s2.targetY += 26;
                }
            } else if (GameCanvas.keyPressed[12]) {
                GameCanvas.keyPressed[12] = false;
                s2.selectedIndex--;
                s2.swayOffset = 0;
                // Wraps to the last row at (n - 1) * 26 + 70. With no rows, selectedIndex becomes
                // -1 and targetY 44.
                if (s2.selectedIndex < 0) {
                    s2.selectedIndex = rows.size() - 1;
                    s2.targetY = (rows.size() - 1) * 26 + 70;
                } else {
                    s2.targetY -= 26;
                }
            }
        }
        // Shared grid animation runs before the base update.
        ScrollScreen.applyGridAnimation();
        super.update(held, pressed, extra);
    }
}
