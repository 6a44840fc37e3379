/*
 * Shows a match-result card built from the static matches vector: a striped list of four 52-pixel
 * rows, crests, team names, score, round, date and bet percentages, and a one-line result
 * sentence, under a title bar that does not scroll. The constructor selects row 0, parks the
 * content 40 pixels past the right edge and calls relayout to reset scrolling. Each frame update
 * eases the scroll offsets, slides the content in, glides the highlight toward the selected row
 * and reads two key flags to change the row. paint then draws with the translation from
 * applyScroll and the scrollX and currentY values left by update.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MatchResultScreen extends ScrollScreen
{
    /**
     * Selected row, kept in 0..itemCount-1 by update, which wraps at both ends.
     */
    private int selectedIndex;
    /**
     * Top y of the selected row, 44 + selectedIndex * 52 (44, 96, 148 or 200 for four rows);
     * currentY glides toward it.
     */
    private int targetY;
    private int targetX;
    /**
     * Left edge of all drawn content; update halves its gap to targetX each frame, so the card
     * slides in from screenWidth + 40 and stops 4 pixels from the left.
     */
    private int scrollX;
    /**
     * Number of striped rows; it also sets where the selection wraps and the scroll limit computed
     * in relayout.
     */
    private int itemCount = 4;
    /**
     * Shared by every instance and read on each paint; entries are cast to BetEntry, so any other
     * element type throws ClassCastException.
     */
    public static Vector matches = new Vector();
    public static int sourceList = -1;
    /**
     * Set inside the paint loop from each entry's scores, so the sentence drawn after the loop is
     * the last entry's; it keeps its previous value when matches is empty.
     */
    private String resultText;

    public MatchResultScreen() {
        String[] homeArr = {"", "", "", "T\u1ED5ng s\u1ED1 ng\u01B0\u1EDDi \u0111\u1EB7t", " ", " ", "Tin t\u1EE9c:"};
        String[] awayArr = {"", "", "", "T\u1ED5ng s\u1ED1 \u0111\u1EB7t", "T.l\u1EC7: ", "T.l\u1EC7 : ", "Tin t\u1EE9c:"};
        // With selectedIndex still 0 this is 44, and currentY starts equal, so the highlight
        // appears on row 0 without gliding.
        this.targetY = 44 + this.selectedIndex * 52;
        this.currentY = this.targetY;
        this.targetX = 4;
        // Starts 40 pixels beyond the right edge; update slides the card left to targetX.
        this.scrollX = GameCanvas.screenWidth + 40;
        // relayout derives maxOffsetY from itemCount, so it runs after the fields above are set.
        this.relayout();
        this.leftSoftKey = new SoftKey("", new MatchDetailAction(this));
        this.rightSoftKey = new SoftKey("Quay l\u1EA1i", new BackAction3(this));
        this.middleSoftKey = new SoftKey("Xem", new ViewAction(this));
    }

    public final void paint(final Graphics graphics) {
        // The clip keeps scrolled content out of the top 18 and the bottom 34 pixels.
        graphics.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
        // From here on every coordinate is in content space, shifted by -offsetX and -offsetY.
        this.applyScroll(graphics);
        for (int i = 0; i < this.itemCount; ++i) {
            // Even rows take 0xFFFFFF and odd rows 15000804, alternating stripes; row i spans y 44
            // + i*52 to 95 + i*52.
            if (i % 2 == 0) {
                graphics.setColor(16777215);
            }
            else {
                graphics.setColor(15000804);
            }
            graphics.fillRect(this.scrollX, 44 + i * 52, GameCanvas.screenWidth - 8, 52);
        }
        // itemCount + 2 one-pixel separators, so four rows get lines at y 44, 96, 148, 200, 252
        // and 304, two of them below the last row.
        for (int j = 0; j < this.itemCount + 2; ++j) {
            graphics.setColor(10068129);
            graphics.fillRect(this.scrollX, 44 + j * 52, GameCanvas.screenWidth - 8, 1);
        }
        graphics.setColor(12450669);
        // The highlight is inset 2 pixels left and 3 down inside the row at currentY and is 47
        // tall, so it moves with currentY while it glides.
        graphics.fillRect(this.scrollX + 2, this.currentY + 3, GameCanvas.screenWidth - 12, 47);
        // Every entry is drawn at the same fixed coordinates, so later entries are painted over
        // earlier ones.
        for (int k = 0; k < MatchResultScreen.matches.size(); ++k) {
            final BetEntry betEntry = (BetEntry)MatchResultScreen.matches.elementAt(k);
            // homeBall and awayBall are 1-based indexes into ImageAssets.ballImages; 0 or less
            // throws ArrayIndexOutOfBoundsException. Anchor 20 is TOP|LEFT and 24 is TOP|RIGHT, so
            // the away crest hangs from the card's right side at scrollX + screenWidth - 10.
            graphics.drawImage(ImageAssets.ballImages[betEntry.homeBall - 1], this.scrollX + 2, 61, 20);
            graphics.drawImage(ImageAssets.ballImages[betEntry.awayBall - 1], this.scrollX + 2 + (GameCanvas.screenWidth - 12), 61, 24);
            // Labels under the crests are drawn only on screens wider than 208.
            if (GameCanvas.screenWidth > 208) {
                TextRenderer.TextWrap.draw(graphics, betEntry.homeLabel, this.scrollX + 38, 80, 0);
                TextRenderer.TextWrap.draw(graphics, betEntry.awayLabel, this.scrollX + 2 + (GameCanvas.screenWidth - 16 - 32), 80, 1);
            }
            // Name truncation by width: above 208 and below 320 names over 18 characters become 18
            // plus "...", 320 or more shows them whole, and 208 or less cuts at 10; e.g. a
            // 14-character name on a 176-wide screen shows its first 10 characters and "...".
            if (GameCanvas.screenWidth > 208) {
                if (GameCanvas.screenWidth < 320) {
                    if (betEntry.homeTeam.length() > 18) {
                        TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.homeTeam.substring(0, 18))).append("...").toString(), this.scrollX + (GameCanvas.screenWidth / 2 - 16), 47, 1);
                    }
                    else {
                        TextRenderer.TextWrap.draw(graphics, betEntry.homeTeam, this.scrollX + (GameCanvas.screenWidth / 2 - 16), 47, 1);
                    }
                }
                else {
                    TextRenderer.TextWrap.draw(graphics, betEntry.homeTeam, this.scrollX + (GameCanvas.screenWidth / 2 - 16), 47, 1);
                }
                if (GameCanvas.screenWidth < 320) {
                    if (betEntry.awayTeam.length() > 18) {
                        TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.awayTeam.substring(0, 18))).append("...").toString(), this.scrollX + (GameCanvas.screenWidth / 2 + 8), 47, 0);
                    }
                    else {
                        TextRenderer.TextWrap.draw(graphics, betEntry.awayTeam, this.scrollX + (GameCanvas.screenWidth / 2 + 8), 47, 0);
                    }
                }
                else {
                    TextRenderer.TextWrap.draw(graphics, betEntry.awayTeam, this.scrollX + (GameCanvas.screenWidth / 2 + 8), 47, 0);
                }
            }
            else {
                if (betEntry.homeTeam.length() > 10) {
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.homeTeam.substring(0, 10))).append("...").toString(), this.scrollX + (GameCanvas.screenWidth / 2 - 16), 47, 1);
                }
                else {
                    TextRenderer.TextWrap.draw(graphics, betEntry.homeTeam, this.scrollX + (GameCanvas.screenWidth / 2 - 16), 47, 1);
                }
                if (betEntry.awayTeam.length() > 10) {
                    TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.awayTeam.substring(0, 10))).append("...").toString(), this.scrollX + (GameCanvas.screenWidth / 2 + 8), 47, 0);
                }
                else {
                    TextRenderer.TextWrap.draw(graphics, betEntry.awayTeam, this.scrollX + (GameCanvas.screenWidth / 2 + 8), 47, 0);
                }
            }
            // The dash at screenWidth/2 - 4 sits between the home score at screenWidth/2 - 16 and
            // the away score at screenWidth/2 + 8, all at y 70.
            TextRenderer.ScoreText.draw(graphics, "-", this.scrollX + (GameCanvas.screenWidth / 2 - 4), 70, 2);
            TextRenderer.TextWrap.draw(graphics, new StringBuffer("V\u00F2ng ").append(betEntry.roundNumber).toString(), this.scrollX + GameCanvas.screenWidth / 2, 98, 2);
            TextUtil.drawText(graphics, betEntry.detail, this.scrollX + GameCanvas.screenWidth / 2, 113, 2);
            // day and month are joined around a fixed word, with three spaces before it and two
            // after it.
            TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.day)).append("   ng\u00E0y  ").append(betEntry.month).toString(), this.scrollX + GameCanvas.screenWidth / 2, 128, 2);
            TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.bettors)).toString(), this.scrollX + GameCanvas.screenWidth / 2, 178, 2);
            // Wide screens use the longer caption and put the percentages 70 pixels either side of
            // centre; narrow ones use the shorter caption and 40 pixels.
            if (GameCanvas.screenWidth > 208) {
                TextUtil.drawText(graphics, "T\u1ED5ng s\u1ED1 ng\u01B0\u1EDDi \u0111\u1EB7t", this.scrollX + GameCanvas.screenWidth / 2, 163, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.homePercent)).append(" ").append("%").toString(), this.scrollX + GameCanvas.screenWidth / 2 - 70, 164, 1);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.awayPercent)).append(" ").append("%").toString(), this.scrollX + GameCanvas.screenWidth / 2 + 70, 164, 0);
            }
            else {
                TextUtil.drawText(graphics, "T\u1ED5ng s\u1ED1 \u0111\u1EB7t", this.scrollX + GameCanvas.screenWidth / 2, 163, 2);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.homePercent)).append(" ").append("%").toString(), this.scrollX + GameCanvas.screenWidth / 2 - 40, 164, 1);
                TextRenderer.TextWrap.draw(graphics, new StringBuffer(String.valueOf(betEntry.awayPercent)).append(" ").append("%").toString(), this.scrollX + GameCanvas.screenWidth / 2 + 40, 164, 0);
            }
            // A negative score on either side means no result yet, so both sides show "?".
            if (betEntry.homeScore >= 0 && betEntry.awayScore >= 0) {
                TextRenderer.ScoreText.draw(graphics, new StringBuffer(String.valueOf(betEntry.homeScore)).toString(), this.scrollX + (GameCanvas.screenWidth / 2 - 16), 70, 1);
                TextRenderer.ScoreText.draw(graphics, new StringBuffer(String.valueOf(betEntry.awayScore)).toString(), this.scrollX + (GameCanvas.screenWidth / 2 + 8), 70, 0);
            }
            else {
                TextRenderer.ScoreText.draw(graphics, "?", this.scrollX + (GameCanvas.screenWidth / 2 - 16), 70, 1);
                TextRenderer.ScoreText.draw(graphics, "?", this.scrollX + (GameCanvas.screenWidth / 2 + 8), 70, 0);
            }
            // Cases are tried in order: home ahead with a known away score, away ahead with a
            // known home score, equal scores, then any negative score. E.g. 3 and 1 takes the
            // first and names the home team first, while 2 and 2 names the away team first. Names
            // are whole here.
            if (GameCanvas.screenWidth > 208) {
                if (betEntry.homeScore > betEntry.awayScore && betEntry.awayScore >= 0) {
                    this.resultText = new StringBuffer(String.valueOf(betEntry.homeTeam)).append(" th\u1EAFng ").append(betEntry.awayTeam).toString();
                }
                else if (betEntry.homeScore < betEntry.awayScore && betEntry.homeScore >= 0) {
                    this.resultText = new StringBuffer(String.valueOf(betEntry.awayTeam)).append(" th\u1EAFng ").append(betEntry.homeTeam).toString();
                }
                else if (betEntry.homeScore == betEntry.awayScore && (betEntry.homeScore >= 0 || betEntry.awayScore >= 0)) {
                    this.resultText = new StringBuffer(String.valueOf(betEntry.awayTeam)).append(" h\u00F2a ").append(betEntry.homeTeam).toString();
                }
                else if (betEntry.homeScore < 0 || betEntry.awayScore < 0) {
                    // Reached when either score is negative, for example -1 and -1 or -1 and 2.
                    this.resultText = "Ch\u01B0a c\u00F3 th\u00F4ng tin.";
                }
            }
            else {
                // Same cases as above, with names cut to 10 characters plus "..." so the sentence
                // fits a narrow screen.
                String homeName;
                if (betEntry.homeTeam.length() > 10) {
                    homeName = new StringBuffer(String.valueOf(betEntry.homeTeam.substring(0, 10))).append("...").toString();
                }
                else {
                    homeName = betEntry.homeTeam;
                }
                String awayName;
                if (betEntry.awayTeam.length() > 10) {
                    awayName = new StringBuffer(String.valueOf(betEntry.awayTeam.substring(0, 10))).append("...").toString();
                }
                else {
                    awayName = betEntry.awayTeam;
                }
                if (betEntry.homeScore > betEntry.awayScore && betEntry.awayScore >= 0) {
                    this.resultText = new StringBuffer(String.valueOf(homeName)).append(" th\u1EAFng ").append(awayName).toString();
                }
                else if (betEntry.homeScore < betEntry.awayScore && betEntry.homeScore >= 0) {
                    this.resultText = new StringBuffer(String.valueOf(awayName)).append(" th\u1EAFng ").append(homeName).toString();
                }
                else if (betEntry.homeScore == betEntry.awayScore && (betEntry.homeScore >= 0 || betEntry.awayScore >= 0)) {
                    this.resultText = new StringBuffer(String.valueOf(awayName)).append(" h\u00F2a ").append(homeName).toString();
                }
                else if (betEntry.homeScore < 0 || betEntry.awayScore < 0) {
                    this.resultText = "Ch\u01B0a c\u00F3 th\u00F4ng tin.";
                }
            }
        }
        // Drawn once after the loop, so only the last entry's sentence appears.
        TextRenderer.TextWrap.draw(graphics, this.resultText, this.scrollX + (GameCanvas.screenWidth / 2 - 8), 216, 2);
        // Reset the translation and open the clip to the whole screen, so the title bar below does
        // not scroll; it still moves with scrollX during the slide-in.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(11018529);
        // Title bar from y 13 to 43, with one-pixel light borders along the top and down both
        // sides for 47 pixels.
        graphics.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 9, 31);
        graphics.drawImage(ImageAssets.smallBall, this.scrollX, 13, 20);
        graphics.setColor(15000804);
        graphics.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 8, 1);
        graphics.fillRect(this.scrollX, 13, 1, 47);
        graphics.fillRect(this.scrollX + GameCanvas.screenWidth - 9, 13, 1, 47);
        TextRenderer.TextDraw.draw(graphics, "K\u1EBFt qu\u1EA3 tr\u1EADn \u0111\u1EA5u", this.scrollX + GameCanvas.screenWidth / 2, 21, 2);
        // super.paint runs last, so whatever it draws lies over this screen.
        super.paint(graphics);
    }

    /**
     * Graphics.translate adds to the current origin, so the origin is first reset to zero and then
     * set to minus the scroll offset; repeated calls give the same result.
     */
    public final void applyScroll(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-this.offsetX, -this.offsetY);
    }

    /**
     * Recomputes the vertical scroll limit and puts both offsets and targets back at 0; e.g. four
     * rows on a 320-high screen give 4*52 - 320 + 91 = -21.
     */
    public final void relayout() {
        this.maxOffsetY = this.itemCount * 52 - GameCanvas.screenHeight + 91;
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
        // The floor of 31 comes before the cap, so when maxOffsetY is below 31 the cap wins; in
        // the example above offsetY ends at -21 until update raises maxOffsetY to 0 and clamps it
        // on later frames.
        if (this.offsetY < 31) {
            this.offsetY = 31;
        }
        if (this.offsetY > this.maxOffsetY) {
            this.offsetY = this.maxOffsetY;
        }
    }

    public final void update(final boolean[] pressed, final boolean[] released, final int[] codes) {
        // ease the scroll offset toward its target in 1/16 steps
        if (offsetX != this.targetScrollX || offsetY != this.targetScrollY) {
            // The gap times 4 goes into a fixed-point accumulator with 4 fractional bits; its
            // whole part (>> 4) moves the offset, so each frame covers about a quarter of the gap.
            // E.g. offsetY 100 toward 0: velocityY is -400, fracY -400, and the offset moves by
            // -25 to 75.
            this.velocityX = this.targetScrollX - offsetX << 2;
            this.velocityY = this.targetScrollY - offsetY << 2;
            fracX += this.velocityX;
            offsetX += fracX >> 4;
            // Masking keeps the remainder in 0..15 even after a negative sum; e.g. fracY -40 moves
            // the offset by -3 (>> rounds down) and leaves 8.
            fracX &= 0xF;
            fracY += this.velocityY;
            offsetY += fracY >> 4;
            fracY &= 0xF;
            // Clamp into 0..maxOffset after each step; maxOffsetY is raised to 0 only after
            // offsetY was compared with it.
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
        // Targets are recomputed after the easing step, so each step uses the previous frame's
        // targets. The X target is minus half the screen width, so offsetX is pulled below 0 and
        // held at 0 by the lower clamp.
        this.targetScrollX = 0 - GameCanvas.screenWidth / 2;
        // Centres the highlighted row: e.g. currentY 200 on a 320-high screen targets 200 - 160 =
        // 40, which the clamps then cap at maxOffsetY.
        this.targetScrollY = this.currentY - GameCanvas.screenHeight / 2;
        if (this.scrollX != this.targetX) {
            // Each frame halves the gap. Arithmetic >> rounds down, so a gap of -1 gives -1, not
            // 0; only a gap of +1 snaps, and a left slide still ends exactly, e.g. on a 240-wide
            // screen scrollX runs 280, 142, 73, 38, 21, 12, 8, 6, 5, 4.
            if (this.targetX - this.scrollX >> 1 == 0) {
                this.scrollX = this.targetX;
            }
            else {
                this.scrollX += this.targetX - this.scrollX >> 1;
            }
        }
        if (this.currentY != this.targetY) {
            // Same halving for the highlight, e.g. 44 toward 96 runs 70, 83, 89, 92, 94, 95, then
            // the gap of 1 snaps to 96.
            if (this.targetY - this.currentY >> 1 == 0) {
                this.currentY = this.targetY;
            }
            else {
                this.currentY += this.targetY - this.currentY >> 1;
            }
        }
        // Keys are read only once the highlight has settled, and each handled flag is cleared, so
        // one press moves one row.
        if (this.currentY == this.targetY) {
            if (GameCanvas.keyPressed[13]) {
                GameCanvas.keyPressed[13] = false;
                ++this.selectedIndex;
                // Stepping past the last row wraps to row 0 at y 44.
                if (this.selectedIndex > this.itemCount - 1) {
                    this.selectedIndex = 0;
                    this.targetY = 44;
                }
                else {
                    this.targetY += 52;
                }
            }
            else if (GameCanvas.keyPressed[12]) {
                GameCanvas.keyPressed[12] = false;
                --this.selectedIndex;
                // Stepping above row 0 wraps to row itemCount - 1, at 44 + 3*52 = 200 for four
                // rows.
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.itemCount - 1;
                    this.targetY = 44 + (this.itemCount - 1) * 52;
                }
                else {
                    this.targetY -= 52;
                }
            }
        }
        ScrollScreen.applyGridAnimation();
        super.update(pressed, released, codes);
    }
}
