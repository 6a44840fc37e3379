/*
 * Shows the info text of the first inbox entry as wrapped lines in alternating 26-pixel bands, or
 * a centred placeholder when the inbox is empty. The constructor wraps the text and sets the soft
 * keys. Each frame, update slides the panel in from the right, moves a line selection with keys 12
 * and 13, eases currentY toward the selected line, and steps the scroll toward a goal taken from
 * currentY. paint draws the scrolled lines under a fixed header and then lets super.paint draw
 * over them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InboxScreen extends ScrollScreen
{
    /**
     * Holds BetEntry objects; only element 0's info text is displayed.
     */
    public static Vector messages = new Vector();
    
    /**
     * Wrapped lines of the first entry's info; set only when that text is non-empty, otherwise it
     * stays null.
     */
    private String[] lines;
    
    /**
     * Index of the selected line; it wraps at both ends.
     */
    private int selected;
    
    /**
     * y of the selected band, 44 + 26 * selected; currentY eases toward it.
     */
    private int targetY;
    
    private int targetX;
    
    /**
     * Left edge of the panel, starting 40 pixels past the right edge of the screen.
     */
    private int x;
    
    public InboxScreen()
    {
        InboxScreen inboxscreen = this;
        String info;
        // Text is wrapped to screenWidth - 40 pixels.
        if (messages.size() > 0 && (info = ((BetEntry) messages.elementAt(0)).info).length() > 0)
        {
            inboxscreen.lines = Fonts.regular.wrapText(info, GameCanvas.screenWidth - 40);
        }
        this.currentY = 44;
        this.targetY = 44;
        this.targetX = 4;
        this.x = GameCanvas.screenWidth + 40;
        // relayout reads lines, so it runs after the wrap.
        inboxscreen.relayout();
        // Back goes on the right key; the left and middle keys get empty labels with their own
        // actions.
        inboxscreen.rightSoftKey = new SoftKey("Quay lại", new BackAction(inboxscreen));
        inboxscreen.leftSoftKey = new SoftKey("", new InboxLeftAction(inboxscreen));
        inboxscreen.middleSoftKey = new SoftKey("", new InboxRightAction(inboxscreen));
    }
    
    /**
     * Sets the scroll limits from the line count and resets the scroll to the top; nothing changes
     * when the inbox is empty.
     */
    public final void relayout()
    {
        InboxScreen inboxscreen = this;
        if (messages.size() > 0)
        {
            inboxscreen.maxScrollX = 4 * GameCanvas.screenWidth;
            // Bands are 26 pixels tall, so 10 lines on a 320-pixel screen give 260 - 320 + 78 =
            // 18.
            inboxscreen.maxScrollY = inboxscreen.lines.length * 26 - GameCanvas.screenHeight + 78;
            inboxscreen.goalX = 0;
            inboxscreen.scrollX = 0;
            inboxscreen.goalY = 0;
            inboxscreen.scrollY = 0;
            if (inboxscreen.maxScrollX < 0)
            {
                inboxscreen.maxScrollX = 0;
            }
            if (inboxscreen.scrollX < 0)
            {
                inboxscreen.scrollX = 0;
            }
            if (inboxscreen.scrollX > inboxscreen.maxScrollX)
            {
                inboxscreen.scrollX = inboxscreen.maxScrollX;
            }
            // The floor of 31 is applied before the cap, so in the 10-line example scrollY goes 0,
            // then 31, then 18.
            if (inboxscreen.scrollY < 31)
            {
                inboxscreen.scrollY = 31;
            }
            if (inboxscreen.scrollY > inboxscreen.maxScrollY)
            {
                inboxscreen.scrollY = inboxscreen.maxScrollY;
            }
        }
    }
    
    public final void paint(Graphics g)
    {
        Graphics g2 = g;
        InboxScreen inboxscreen = this;
        g2.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
        inboxscreen.applyScroll(g2);
        int x;
        if (messages.size() > 0)
        {
            int i = 0;
            while (i < inboxscreen.lines.length)
            {
                if (i % 2 == 0)
                {
                    g2.setColor(16777215);
                }
                else
                {
                    g2.setColor(15000804);
                }
                // Text bands alternate white and light grey, starting at y 44.
                g2.fillRect(inboxscreen.x, 44 + i * 26, GameCanvas.screenWidth - 8, 26);
                ++i;
            }
            // Separators start at 18 + 26 * x, so x = 1 falls on the first band's top at 44 and
            // the last of the n + 2 lines lands at 44 + 26n, the bottom of the last band.
            for (x = 0; x < inboxscreen.lines.length + 2; ++x)
            {
                g2.setColor(10068129);
                g2.fillRect(inboxscreen.x, 18 + x * 26, GameCanvas.screenWidth - 8, 1);
            }
            for (x = 0; x < inboxscreen.lines.length; ++x)
            {
                // Each line of text is inset 9 pixels from the panel edge and 6 pixels from its
                // band top.
                Fonts.regular.drawText(g2, inboxscreen.lines[x], inboxscreen.x + 9, 44 + x * 26 + 6, 0);
            }
        }
        // Translation and clip are reset so the header or empty-inbox panel is drawn at fixed
        // screen positions.
        g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
        g2.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (messages.size() > 0)
        {
            g2.setColor(11018529);
            g2.fillRect(inboxscreen.x, 13, GameCanvas.screenWidth - 9, 31);
            g2.drawImage(ImageAssets.smallBall, inboxscreen.x, 13, 20);
            g2.setColor(15000804);
            g2.fillRect(inboxscreen.x, 13, GameCanvas.screenWidth - 8, 1);
            g2.fillRect(inboxscreen.x, 13, 1, 47);
            g2.fillRect(inboxscreen.x + GameCanvas.screenWidth - 9, 13, 1, 47);
            Fonts.header.drawText(g2, "Hộp thư", inboxscreen.x + GameCanvas.screenWidth / 2, 19, 2);
        }
        else
        {
            // the inbox is empty here
            g2.setColor(12450669);
            g2.fillRect(0, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth, 40);
            Fonts.header.drawText(g2, "Chưa có thông tin", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2);
        }
        // The superclass draws last, on top of the header and the text.
        super.paint(g);
    }
    
    public final void applyScroll(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-this.scrollX, -this.scrollY);
    }
    
    public final void update(boolean[] keysPressed, boolean[] keysHeld, int[] touchPoint)
    {
        ScrollScreen scrollscreen = this;
        // Inline scroll easing: each frame covers about a quarter of the gap, with (gap << 2)
        // accumulated in subX/subY and shifted right by 4, then clamped to [0, max]. It uses the
        // goal set on the previous frame, because the goal is recomputed below.
        if (scrollscreen.scrollX != scrollscreen.goalX || scrollscreen.scrollY != scrollscreen.goalY)
        {
            scrollscreen.velX = scrollscreen.goalX - scrollscreen.scrollX << 2;
            scrollscreen.velY = scrollscreen.goalY - scrollscreen.scrollY << 2;
            scrollscreen.subX += scrollscreen.velX;
            scrollscreen.scrollX += scrollscreen.subX >> 4;
            scrollscreen.subX &= 0xf;
            scrollscreen.subY += scrollscreen.velY;
            scrollscreen.scrollY += scrollscreen.subY >> 4;
            scrollscreen.subY &= 0xf;
            if (scrollscreen.scrollX < 0)
            {
                scrollscreen.scrollX = 0;
            }
            if (scrollscreen.scrollX > scrollscreen.maxScrollX)
            {
                scrollscreen.scrollX = scrollscreen.maxScrollX;
            }
            if (scrollscreen.scrollY < 0)
            {
                scrollscreen.scrollY = 0;
            }
            if (scrollscreen.scrollY > scrollscreen.maxScrollY)
            {
                scrollscreen.scrollY = scrollscreen.maxScrollY;
            }
            if (scrollscreen.maxScrollY < 0)
            {
                scrollscreen.maxScrollY = 0;
            }
            if (scrollscreen.goalY > scrollscreen.maxScrollY)
            {
                scrollscreen.goalY = scrollscreen.maxScrollY;
            }
        }
        // The goal is recomputed every frame from currentY, so scrollY = currentY - screenHeight /
        // 2 places the selected band at the vertical centre.
        scrollscreen.goalX = 0 - GameCanvas.screenWidth / 2;
        scrollscreen.goalY = scrollscreen.currentY - GameCanvas.screenHeight / 2;
        InboxScreen inboxscreen = this;
        // The panel slides in by halving its distance to targetX each frame.
        if (inboxscreen.x != inboxscreen.targetX)
        {
            if (inboxscreen.targetX - inboxscreen.x >> 1 == 0)
            {
                inboxscreen.x = inboxscreen.targetX;
            }
            else
            {
                inboxscreen.x += inboxscreen.targetX - inboxscreen.x >> 1;
            }
        }
        if ((inboxscreen = this).messages.size() > 0)
        {
            // currentY halves its gap to targetY each frame and snaps once the half rounds to 0:
            // going from 44 to 70 it steps 57, 63, 66, 68, 69, 70.
            if (inboxscreen.currentY != inboxscreen.targetY)
            {
                if (inboxscreen.targetY - inboxscreen.currentY >> 1 == 0)
                {
                    inboxscreen.currentY = inboxscreen.targetY;
                }
                else
                {
                    inboxscreen.currentY += inboxscreen.targetY - inboxscreen.currentY >> 1;
                }
            }
            // Selection keys count only while input is open and the band has settled; each key is
            // cleared on the static array so one press moves the selection once.
            if (!inboxscreen.inputLocked && !ScrollScreen.transitioning && inboxscreen.currentY == inboxscreen.targetY)
            {
                if (GameCanvas.keyPressed[13])
                {
                    GameCanvas.keyPressed[13] = false;
                    inboxscreen.selected++;
                    // Moving past the last line wraps to the first and sends targetY back to 44.
                    if (inboxscreen.selected > inboxscreen.lines.length - 1)
                    {
                        inboxscreen.selected = 0;
                        inboxscreen.targetY = 44;
                    }
                    else
                    {
                        inboxscreen.targetY += 26;
                    }
                }
                else if (GameCanvas.keyPressed[12])
                {
                    GameCanvas.keyPressed[12] = false;
                    inboxscreen.selected--;
                    if (inboxscreen.selected < 0)
                    {
                        // Wrapping backwards goes to the last line, at targetY 148 for 5 lines.
                        inboxscreen.selected = inboxscreen.lines.length - 1;
                        inboxscreen.targetY = (inboxscreen.lines.length - 1) * 26 + 44;
                    }
                    else
                    {
                        inboxscreen.targetY -= 26;
                    }
                }
            }
        }
        super.update(keysPressed, keysHeld, touchPoint);
    }
}
