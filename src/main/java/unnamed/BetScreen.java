/*
 * Shows a betting list in which each entry of the shared items vector gets a 52-pixel row holding
 * team names, odds, ball images, a choice marker and an editable stake field. The constructor
 * copies the stakes, builds one InputField per entry into both the widget list and the static rows
 * vector, and sets the soft keys. Each frame, update slides the panel in from the right, recentres
 * the fields, recomputes the footer total from balance and the typed stakes, reads keys 14 and 15
 * to set the focused entry's betChoice, and moves the scroll goal with focus. paint draws the
 * scrolled rows, then the fixed header and footer, then the fields through super.paint. An entry
 * that arrives with a non-zero stake marks the screen as already bet, which freezes choices and
 * hides the send key.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class BetScreen extends ScrollScreen
{
    /**
     * Entries to show, filled before this screen is constructed; paint, update and the constructor
     * all index it in step with rows and stakes.
     */
    public static Vector items = new Vector();
    
    /**
     * One InputField per entry, index-aligned with items; it is static so remainingBalance can sum
     * it without an instance, and the constructor empties and rebuilds it.
     */
    public static Vector rows = new Vector();
    
    /**
     * The value currentY must equal before the choice keys are handled; both start at 44.
     */
    private int listTop;
    
    /**
     * Resting left edge of the panel; update eases listX toward it.
     */
    private int targetX;
    
    /**
     * Current left edge of the whole panel; every row, header and footer is drawn relative to it.
     */
    private int listX;
    
    /**
     * Used here only to size the fields, as headerY + 5 = 27 in setBounds.
     */
    private int headerY;
    
    /**
     * Starting x for the fields; update overwrites each field's x every frame.
     */
    private int rowX;
    
    private int[] stakes;
    
    /**
     * Set when any entry already carries a non-zero stake; it locks the choices, withholds the
     * send key and makes the footer show the raw balance.
     */
    private boolean alreadyBet;
    
    /**
     * Points available to stake; remainingBalance subtracts the typed stakes from it.
     */
    public static long balance;
    
    /**
     * Value shown in the footer, recomputed on every update.
     */
    private long totalPoints = 0L;
    
    /**
     * Holds the field being built; only the constructor loop uses it.
     */
    private InputField currentRow;
    
    boolean locked = false;
    
    public BetScreen()
    {
        BetEntry entry;
        this.title = "pl";
        
        int i;
        // Stakes are copied first so each field can start with its entry's current stake.
        this.stakes = new int[items.size()];
        // rows is static and still holds fields from any earlier screen, so it is emptied to keep
        // its indices aligned with items.
        rows.removeAllElements();
        for (i = 0; i < items.size(); ++i)
        {
            entry = (BetEntry) items.elementAt(i);
            this.stakes[i] = entry.stake;
            // One non-zero stake is enough to treat the whole list as already bet; it also turns
            // on the back label that paint draws.
            if (entry.stake != 0)
            {
                this.alreadyBet = true;
                InputField.backEnabled = true;
            }
        }
        
        this.title = "PPL";
        // currentY starts equal to listTop so the choice keys work from the first frame.
        this.currentY = 44;
        this.listTop = 44;
        this.targetX = 4;
        // The panel starts 40 pixels past the right edge and update halves the gap each frame: on
        // a 240-pixel screen listX runs 280, 142, 73, 38, 21, 12, 8, 6, 5, 4.
        this.listX = GameCanvas.screenWidth + 40;
        this.headerY = 22;
        this.rowX = GameCanvas.screenWidth + 40;
        for (i = 0; i < items.size(); ++i)
        {
            // Field text starts as the stake in decimal, so "0" for an entry with no stake.
            this.currentRow = new InputField(new StringBuffer(String.valueOf(this.stakes[i])).toString(), 2, 1);
            this.currentRow.setMaxLength(22);
            // Field i sits at y = 60 + 52 * i, 16 pixels below the top of its band, which paint
            // draws from 44 + 52 * i; the x given here is replaced on the first update.
            this.currentRow.setBounds(this.rowX, 60 + 52 * i, this.headerY + 5, 21);
            
            this.addWidget(this.currentRow);
            
            if (i == 0)
            {
                // The first field starts with focus, which also places the highlight band on the
                // first row.
                this.setFocus(this.currentRow);
            }
            rows.addElement(this.currentRow);
        }
        // relayout measures the last widget, so it must run after every field has been added.
        this.relayout();
        // Soft keys are set only when input is neither locked nor in a transition.
        if (!ScrollScreen.inputLocked && !ScrollScreen.transitioning)
        {
            if (!this.alreadyBet)
            {
                // A send key is offered only while no stake has been placed.
                this.rightSoftKey = new SoftKey("Gửi", new SendBetAction(this));
            }
            // An existing left key is left as it is; a back key is added only when the slot is
            // empty.
            if (this.leftSoftKey == null)
            {
                this.leftSoftKey = new SoftKey("Quay lại", new GoBackAction(this));
            }
        }
        
    }
    /**
     * Walks the string from the right and puts a comma before every third character unless that
     * character is first: "1234567" grows "7", "67", "567", ",567", "4,567" and so on to
     * "1,234,567", while "123" stays "123" because its third character is at index 0.
     */
    private static String formatThousands(String value)
    {
        int count = 0;
        String result = "";
        for (int i = value.length() - 1; i >= 0; --i)
        {
            ++count;
            result = new StringBuffer(String.valueOf(value.charAt(i))).append(result).toString();
            if (count % 3 == 0 && i > 0)
            {
                result = new StringBuffer(",").append(result).toString();
            }
        }
        return result;
    }
    
    /**
     * Returns balance minus the sum of all stake fields: with balance 1000 and fields "200", ""
     * and "50" the result is 750. Empty fields are skipped; any other text must parse as an int,
     * or parseInt throws NumberFormatException, which is not caught here.
     */
    private static long remainingBalance()
    {
        long total = 0;
        for (int i = 0; i < rows.size(); ++i)
        {
            InputField packet;
            if (!(packet = (InputField) rows.elementAt(i)).getText().equals(""))
            {
                // Adding the int to the long total is done in long arithmetic.
                total = Integer.parseInt(packet.getText()) + total;
            }
        }
        return balance - total;
    }
    
    public final void paint(Graphics g)
    {
        Graphics g2 = g;
        // Rows are clipped to the band between the top bar and the bottom soft-key area, then
        // shifted by the current scroll.
        g2.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
        this.applyScroll(g2);
        int x;
        for (x = 0; x < items.size(); ++x)
        {
            // Rows alternate white and light grey, each 52 pixels tall, starting at y 44.
            if (x % 2 == 0)
            {
                g2.setColor(16777215);
            }
            else
            {
                g2.setColor(15000804);
            }
            g2.fillRect(this.listX, 44 + 52 * x, GameCanvas.screenWidth - 8, 52);
        }
        // items.size() + 2 separator lines are drawn 52 pixels apart from y 44, so they continue
        // below the last band.
        for (x = 0; x < items.size() + 2; ++x)
        {
            g2.setColor(10068129);
            g2.fillRect(this.listX, 44 + x * 52, GameCanvas.screenWidth - 8, 1);
        }
        g2.setColor(12450669);
        // Highlight for the focused row, inset 2 pixels at each side and 3 from the band top, 47
        // pixels tall.
        g2.fillRect(this.listX + 2, this.currentY + 3 + this.focusIndex * 52, GameCanvas.screenWidth - 12, 47);
        for (x = 0; x < items.size(); ++x)
        {
            // Two empty markers sit at centre - 34 and centre + 28 (anchor 17 is HCENTER | TOP);
            // the filled marker is drawn at centre - 34 + betChoice * 62, so betChoice 0 covers
            // the left marker and 1 covers the right.
            g2.drawImage(ImageAssets.okIcons[1], this.listX + (GameCanvas.screenWidth / 2 + 28), 63 + x * 52, 17);
            g2.drawImage(ImageAssets.okIcons[1], this.listX + (GameCanvas.screenWidth / 2 - 34), 63 + x * 52, 17);
            BetEntry i = (BetEntry) items.elementAt(x);
            g2.drawImage(ImageAssets.okIcons[0], this.listX + (GameCanvas.screenWidth / 2 - 34) + i.betChoice * 62, 63 + x * 52, 17);
            // Ball images appear only on screens wider than 208 pixels; ball types are used minus
            // one, so they count from 1. The left image is anchored TOP | LEFT (20) and the right
            // one TOP | RIGHT (24) at the panel's right edge.
            if (GameCanvas.screenWidth > 208)
            {
                g2.drawImage(ImageAssets.ballImages[i.leftBallType - 1], this.listX + 2, 61 + x * 52, 20);
                g2.drawImage(ImageAssets.ballImages[i.rightBallType - 1], this.listX + 2 + (GameCanvas.screenWidth - 12), 61 + x * 52, 24);
            }
            if (GameCanvas.screenWidth > 208)
            {
                Fonts.regular.drawText(g2, i.leftTeam, this.listX + (GameCanvas.screenWidth / 2 - 44), 47 + x * 52, 1);
                Fonts.regular.drawText(g2, i.rightTeam, this.listX + (GameCanvas.screenWidth / 2 + 38), 47 + x * 52, 0);
            }
            else
            {
                Fonts.regular.drawText(g2, i.leftTeam, this.listX + (GameCanvas.screenWidth / 2 - 16), 47 + x * 52, 1);
                Fonts.regular.drawText(g2, i.rightTeam, this.listX + (GameCanvas.screenWidth / 2 + 8), 47 + x * 52, 0);
            }
            Fonts.regular.drawText(g2, "-", this.listX + (GameCanvas.screenWidth / 2 - 4), 74 + x * 52, 2);
            // Odds are drawn under the names at the wide-screen offsets on every width.
            TextUtil.drawValue(g2, i.leftOdds, this.listX + (GameCanvas.screenWidth / 2 - 44), 63 + x * 52, 1);
            TextUtil.drawValue(g2, i.rightOdds, this.listX + (GameCanvas.screenWidth / 2 + 38), 63 + x * 52, 0);
        }
        // Scroll translation is dropped so the header, footer and frame stay fixed while the rows
        // scroll.
        g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
        g2.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g2.setColor(11018529);
        // Header band from y 13 to 44, drawn after the rows so it covers any row scrolled above
        // 44.
        g2.fillRect(this.listX, 13, GameCanvas.screenWidth - 9, 31);
        g2.drawImage(ImageAssets.smallBall, this.listX, 13, 20);
        g2.setColor(15000804);
        g2.fillRect(this.listX, 13, GameCanvas.screenWidth - 8, 1);
        g2.fillRect(this.listX, 13, 1, 47);
        g2.fillRect(this.listX + GameCanvas.screenWidth - 9, 13, 1, 47);
        // Column titles spread further apart on screens 208 pixels wide or more.
        if (GameCanvas.screenWidth < 208)
        {
            Fonts.header.drawText(g2, "Chủ", this.listX + (GameCanvas.screenWidth / 2 - 4) - 30, 21, 1);
            Fonts.header.drawText(g2, "Khách", this.listX + (GameCanvas.screenWidth / 2 + 16) + 10, 21, 0);
        }
        else
        {
            Fonts.header.drawText(g2, "Chủ", this.listX + (GameCanvas.screenWidth / 2 - 4) - 50, 21, 1);
            Fonts.header.drawText(g2, "Khách", this.listX + (GameCanvas.screenWidth / 2 + 36) + 10, 21, 0);
        }
        Fonts.header.drawText(g2, "Đặt cược", this.listX + (GameCanvas.screenWidth / 2 - 4), 21, 2);
        g2.setColor(4802889);
        // The footer bar is 26 pixels tall and sits one pixel higher on wide screens.
        if (GameCanvas.screenWidth > 208)
        {
            g2.fillRect(this.listX, GameCanvas.screenHeight - 48, GameCanvas.screenWidth - 8, 26);
        }
        else
        {
            g2.fillRect(this.listX, GameCanvas.screenHeight - 47, GameCanvas.screenWidth - 8, 26);
        }
        // The footer total is drawn with thousands separators from formatThousands.
        Fonts.header.drawText(g2, new StringBuffer("Tổng số điểm: ").append(formatThousands(new StringBuffer(String.valueOf(this.totalPoints)).toString())).toString(), GameCanvas.screenWidth / 2 - 10, GameCanvas.screenHeight - 42, 2);
        g2.setColor(16777215);
        g2.drawRoundRect(this.listX, 13, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 35, 0, 0);
        // The back label at bottom left shows once the constructor has found an existing stake.
        if (InputField.backEnabled)
        {
            Fonts.header.drawText(g2, "Quay lại", 4, GameCanvas.screenHeight - 12 - (TextUtil.fontHeight >> 1), 0);
        }
        g2.setClip(0, 44, GameCanvas.screenWidth, GameCanvas.screenHeight - 92); // the stake fields stay between the header and the total bar
        super.paint(g);
        // Translation is cleared again before the footer is redrawn at fixed screen positions.
        g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
        // While input is open, the bar is filled again over the fields and the earlier total, and
        // the remaining-points label is drawn only while no bet has been placed.
        if (!ScrollScreen.inputLocked && !ScrollScreen.transitioning)
        {
            g2.setColor(4802889);
            if (GameCanvas.screenWidth > 208)
            {
                g2.fillRect(this.listX, GameCanvas.screenHeight - 48, GameCanvas.screenWidth - 8, 26);
            }
            else
            {
                g2.fillRect(this.listX, GameCanvas.screenHeight - 47, GameCanvas.screenWidth - 8, 26);
            }
            if (!this.alreadyBet)
            {
                Fonts.header.drawText(g2, new StringBuffer("Điểm cược: ").append(formatThousands(new StringBuffer(String.valueOf(this.totalPoints)).toString())).toString(), GameCanvas.screenWidth / 2 - 10, GameCanvas.screenHeight - 42, 2);
            }
        }
        g2.setColor(16777215);
        // The outer white frame is drawn last so it sits over the fields and the footer.
        g2.drawRoundRect(this.listX, 13, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 35, 0, 0);
    }
    
    /**
     * Clears any existing translation, then shifts by the negative scroll, so content at y =
     * scrollY lands at screen y 0.
     */
    public final void applyScroll(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-this.scrollX, -this.scrollY);
    }
    
    /**
     * Sets maxScrollY from the bottom of the last widget: a bottom at 289 on a 320-pixel screen
     * with lineSpacing 10 gives 289 - 320 + 20 + 30 = 19, and a negative result becomes 0. It then
     * resets the scroll to the top, and does nothing when there are no widgets.
     */
    public final void relayout()
    {
        if (this.widgets.size() > 0)
        {
            Widget widget = (Widget) this.widgets.elementAt(this.widgets.size() - 1);
            this.maxScrollY = widget.y + widget.getHeight() - GameCanvas.screenHeight + (UiTheme.lineSpacing << 1) + 30;
            if (this.maxScrollY < 0)
            {
                this.maxScrollY = 0;
            }
            this.goalX = 0;
            this.scrollX = 0;
            this.goalY = 0;
            this.scrollY = 0;
        }
    }
    
    /**
     * Eases the scroll toward the goal using fixed-point remainders: vertically the gap shifted
     * left 2 is added to subY and then shifted right 4, so each frame covers about a quarter, and
     * a goal of 100 from 0 moves 25. Horizontally it uses shifts of 3 and 6, about an eighth. The
     * result is then clamped to the allowed range.
     */
    public final void smoothScroll()
    {
        if (this.scrollX != this.goalX || this.scrollY != this.goalY)
        {
            this.velX = this.goalX - this.scrollX << 3;
            this.velY = this.goalY - this.scrollY << 2;
            this.subX += this.velX;
            this.scrollX += this.subX >> 6;
            this.subX &= 0xf;
            this.subY += this.velY;
            this.scrollY += this.subY >> 4;
            this.subY &= 0xf;
            if (this.scrollX < 0)
            {
                this.scrollX = 0;
            }
            if (this.scrollX > this.maxScrollX)
            {
                this.scrollX = this.maxScrollX;
            }
            if (this.scrollY > this.maxScrollY)
            {
                this.scrollY = this.maxScrollY;
            }
            if (this.scrollY < 0)
            {
                this.scrollY = 0;
            }
            // goalY is kept non-negative so a move toward the top never aims above 0.
            if (this.goalY <= 0)
            {
                this.goalY = 0;
            }
        }
    }
   
    public final void update(boolean[] keysPressed, boolean[] keysHeld, int[] touchPoint)
    {
        // Same halving slide as the constructor's example; the final -1 steps come from arithmetic
        // shift, since -1 >> 1 is still -1.
        if (this.listX != this.targetX)
        {
            if (this.targetX - this.listX >> 1 == 0)
            {
                this.listX = this.targetX;
            }
            else
            {
                this.listX += this.targetX - this.listX >> 1;
            }
        }
        // The stake fields move with the list, centred between the two sides.
        for (int i = 0; i < rows.size(); ++i)
        {
            Widget row = (Widget) rows.elementAt(i);
            // Each field is centred on listX + screenWidth / 2 - 4, the same x as the "-"
            // separator and the centre column title.
            row.x = this.listX + (GameCanvas.screenWidth / 2 - 4) - (row.width >> 1);
        }
        remainingBalance();
        // Before a bet the footer shows balance minus the typed stakes; after a bet it shows
        // balance unchanged.
        if (!this.alreadyBet)
        {
            this.totalPoints = remainingBalance();
        }
        else
        {
            this.totalPoints = BetScreen.balance;
        }
        // Choice keys count only while input is open and the list is at rest; key 15 selects the
        // right marker (1) and key 14 the left marker (0) for the focused entry, and both are
        // ignored once a bet exists.
        if (!ScrollScreen.inputLocked && !ScrollScreen.transitioning && this.currentY == this.listTop)
        {
            if (GameCanvas.keyPressed[15])
            {
                if (!this.alreadyBet)
                {
                    ((BetEntry) BetScreen.items.elementAt(this.focusIndex)).betChoice = 1;
                }
            }
            else
            {
                if (GameCanvas.keyPressed[14])
                {
                    if (!this.alreadyBet)
                    {
                        ((BetEntry) BetScreen.items.elementAt(this.focusIndex)).betChoice = 0;
                    }
                }
            }
        }
        // The non-short-circuit & gives the same result as && for these two booleans.
        if (!ScrollScreen.transitioning & !ScrollScreen.inputLocked)
        {
            // Key 13 moves focus forward; the goal puts the focused widget's bottom edge 34 pixels
            // above the screen centre, since its screen y becomes bottom - goalY = centerY - 34.
            if (keysPressed[13] && this.focusIndex != -1)
            {
                // The out-of-points message is shown, but navigation still goes ahead.
                if (this.balance <= 0L)
                {
                    showMessage("Bạn đã hết lượt chơi. Vui lòng nạp thêm tiền để tiếp tục chơi");
                }
                if (this.focusIndex < this.widgets.size() - 1)
                {
                    Widget i = (Widget) this.widgets.elementAt(this.focusIndex);
                    this.goalY = i.y + i.getHeight() - GameCanvas.centerY + 34;
                }
                else
                {
                    // On the last widget, focus wraps to the first and the scroll returns to the
                    // top; the key is cleared so super.update receives it as not pressed.
                    this.focusIndex = 0;
                    this.goalY = 0;
                    keysPressed[13] = false;
                }
            }
            else
            {
                // Key 12 moves focus back, aiming the focused widget's top edge 34 pixels below
                // the centre; on the first widget it wraps to the last with the same goal as a
                // forward move.
                if (keysPressed[12] && this.focusIndex != -1)
                {
                    if (this.balance <= 0L)
                    {
                        showMessage("Bạn đã hết lượt chơi. Vui lòng nạp thêm tiền để tiếp tục chơi");
                    }
                    if (this.focusIndex > 0)
                    {
                        this.goalY = ((Widget) this.widgets.elementAt(this.focusIndex)).y - GameCanvas.centerY - 34;
                    }
                    else
                    {
                        this.focusIndex = this.widgets.size() - 1;
                        Widget i = (Widget) this.widgets.elementAt(this.focusIndex);
                        this.goalY = i.y + i.getHeight() - GameCanvas.centerY + 34;
                        keysPressed[12] = false;
                    }
                }
            }
        }
        // Scroll easing runs last, after the superclass has handled this frame's input.
        ScrollScreen.applyGridAnimation();
        super.update(keysPressed, keysHeld, touchPoint);
        this.smoothScroll();
    }
}
