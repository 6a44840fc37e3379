/*
 * Shows a scrollable list of match entries, each with ball images, left and right names and a
 * score pair, under a fixed header that shows the current round. The static items vector supplies
 * the rows, and lastSelected carries the selection from one instance to the next. Each update tick
 * eases the screen's horizontal slide-in, the highlight's vertical position and the scroll offset
 * toward their targets. It then reads key slots that move the selection or change the round, and
 * it sends every round change through PacketSender. paint draws the rows under the scroll
 * translation, then resets the translation to draw the header and frame at fixed positions.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.ScreenManager;

/**
 * Scrollable list of entries showing home and away scores
 */
public final class OrderScreen extends ScrollScreen {
    
    /**
     * Index into items of the highlighted row, kept in step with targetY so that row i sits at 44
     * + i * 52.
     */
    int selectedIndex;
    /**
     * The y position the highlight slides toward; currentY closes half the remaining gap each
     * tick.
     */
    private int targetY;
    private int targetX;
    /**
     * Horizontal offset added to everything drawn; it starts past the right edge and eases to
     * targetX, which slides the whole screen in.
     */
    private int currentX;
    private int round;
    /**
     * Cycles through 0..3 and shifts the two header images apart.
     */
    private int animFrame;
    private int tick;
    public static Vector items;
    /**
     * Written on every update and read by the constructor, so a new instance reopens on the last
     * selected row.
     */
    public static int lastSelected;
    
    public OrderScreen() {
        int[] columnWidths = {33, 33, 33};
        // items must hold at least one entry here, or elementAt(0) throws. The round starts from
        // the first entry's round.
        this.round = ((BetEntry)items.elementAt(0)).round;
        this.selectedIndex = lastSelected;
        // Both start on the selected row, so the highlight appears without sliding; for example,
        // lastSelected 2 gives y 148.
        this.targetY = this.currentY = 44 + this.selectedIndex * 52;
        this.targetX = 4;
        this.currentX = GameCanvas.screenWidth + 40;
        // Only soft keys that are still unset are created here.
        if(this.leftSoftKey == null) {
            this.leftSoftKey = new SoftKey("", new ShowDetailAction(this));
        }
        
        if(this.rightSoftKey == null) {
            this.rightSoftKey = new SoftKey("Quay lại", new OpenStartAction(this));
        }
        
        if(this.middleSoftKey == null) {
            this.middleSoftKey = new SoftKey("Chọn", new ShowRecordAction(this));
        }
        
        this.relayout();
    }
    
    public final void paint(Graphics graphics) {
        // Limits drawing to the list area below the header strip while the rows are painted under
        // the scroll translation.
        graphics.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
        this.applyScroll(graphics);
        
        int i;
        for(i = 0; i < items.size(); ++i) {
            // Even and odd rows alternate between two background colours.
            if(i % 2 == 0) {
                graphics.setColor(16777215);
            } else {
                graphics.setColor(15000804);
            }
            
            graphics.fillRect(this.currentX, 44 + i * 52, GameCanvas.screenWidth - 8, 52);
        }
        
        // Two extra divider lines are drawn past the last row.
        for(i = 0; i < items.size() + 2; ++i) {
            graphics.setColor(10068129);
            graphics.fillRect(this.currentX, 44 + i * 52, GameCanvas.screenWidth - 8, 1);
        }
        
        graphics.setColor(12450669);
        // The highlight is inset 2 px from the left and 3 px from the top of the selected row, and
        // it is 47 px tall inside the 52 px row.
        graphics.fillRect(this.currentX + 2, this.currentY + 3, GameCanvas.screenWidth - 12, 47);
        
        for(i = 0; i < items.size(); ++i) {
            BetEntry entry = (BetEntry)items.elementAt(i);
            // Ball values start at 1 because the image array is indexed with value minus one.
            // Anchor 20 is TOP|LEFT and 24 is TOP|RIGHT, so the second ball lines up against the
            // right side.
            graphics.drawImage(ImageAssets.ballImages[entry.ballLeft - 1], this.currentX + 2, 61 + i * 52, 20);
            graphics.drawImage(ImageAssets.ballImages[entry.ballRight - 1], this.currentX + 2 + (GameCanvas.screenWidth - 12), 61 + i * 52, 24);
            
            // Draw team names
            TextRenderer.TextWrap.drawString(graphics, entry.textLeft, this.currentX + (GameCanvas.screenWidth / 2 - 16), 47 + i * 52, 1);
            TextRenderer.TextWrap.drawString(graphics, entry.textRight, this.currentX + (GameCanvas.screenWidth / 2 + 8), 47 + i * 52, 0);
            
            // Draw separator
            TextRenderer.TextLabel.drawString(graphics, "-", this.currentX + (GameCanvas.screenWidth / 2 - 4), 70 + i * 52, 2);
            // A negative score on either side shows both sides as question marks; for example, 2
            // and -1 draws ? - ?.
            if(entry.scoreLeft >= 0 && entry.scoreRight >= 0) {
                TextRenderer.TextLabel.drawString(graphics, new StringBuffer(String.valueOf(entry.scoreLeft)).toString(), this.currentX + (GameCanvas.screenWidth / 2 - 16), 70 + i * 52, 1);
                TextRenderer.TextLabel.drawString(graphics, new StringBuffer(String.valueOf(entry.scoreRight)).toString(), this.currentX + (GameCanvas.screenWidth / 2 + 8), 70 + i * 52, 0);
            } else {
                TextRenderer.TextLabel.drawString(graphics, "?", this.currentX + (GameCanvas.screenWidth / 2 - 16), 70 + i * 52, 1);
                TextRenderer.TextLabel.drawString(graphics, "?", this.currentX + (GameCanvas.screenWidth / 2 + 8), 70 + i * 52, 0);
            }
        }
        
        // Removing the scroll translation and restoring the full clip makes the header and frame
        // draw at fixed screen positions.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        
        // Draw column headers
        graphics.setColor(11018529);
        graphics.fillRect(this.currentX, 13, GameCanvas.screenWidth - 9, 31);
        graphics.drawImage(ImageAssets.smallBall, this.currentX, 13, 20);
        
        graphics.setColor(15000804);
        graphics.fillRect(this.currentX, 13, GameCanvas.screenWidth - 8, 1);
        graphics.fillRect(this.currentX, 13, 1, 47);
        graphics.fillRect(this.currentX + GameCanvas.screenWidth - 9, 13, 1, 47);
        
        TextRenderer.TextDraw.drawString(graphics, "Nhà", this.currentX + (GameCanvas.screenWidth / 2 - 4) - 10, 21, 1);
        TextRenderer.TextDraw.drawString(graphics, "Khách", this.currentX + (GameCanvas.screenWidth / 2 - 4) + 10, 21, 0);
        TextRenderer.TextDraw.drawString(graphics, new StringBuffer(String.valueOf(this.round)).toString(), this.currentX + 3 + (GameCanvas.screenWidth - 40), 20, 2);
        
        if(GameCanvas.screenWidth > 208) {
            // Drawn only on screens wider than 208 px. The two copies move apart as animFrame
            // grows; one is unmirrored and the other uses transform 2 (TRANS_MIRROR), both
            // anchored bottom-left.
            graphics.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 0, this.currentX + (GameCanvas.screenWidth - 26) + this.animFrame, 33, 36);
            graphics.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 2, this.currentX + (GameCanvas.screenWidth - 56) - this.animFrame, 33, 36);
        }
        
        super.paint(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The footer bar is drawn only while no transition or input lock is active.
        if(!transitioning && !inputLocked) {
            graphics.setColor(4802889);
            if(GameCanvas.screenWidth > 208) {
                graphics.fillRect(this.currentX, GameCanvas.screenHeight - 48, GameCanvas.screenWidth - 8, 26);
            } else {
                graphics.fillRect(this.currentX, GameCanvas.screenHeight - 47, GameCanvas.screenWidth - 8, 26);
            }
        }
        
        graphics.setColor(16777215);
        graphics.drawRoundRect(this.currentX, 13, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 35, 0, 0);
    }
    
    public final void applyScroll(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-scrollX, -scrollY);
    }
    
    public final void relayout() {
        // The scroll range comes from the list height; for example, 5 rows on a 320 px screen
        // gives 260 - 320 + 91 = 31.
        this.maxScrollY = items.size() * 52 - GameCanvas.screenHeight + 91;
        targetScrollX = scrollX = 0;
        targetScrollY = scrollY = 0;
        
        if(maxScrollX < 0) {
            maxScrollX = 0;
        }
        
        if(scrollX < 0) {
            scrollX = 0;
        }
        
        if(scrollX > maxScrollX) {
            scrollX = maxScrollX;
        }
        
        // The lower bound of 31 is applied before the upper bound, so the upper bound wins when
        // maxScrollY is below 31.
        if(scrollY < 31) {
            scrollY = 31;
        }
        
        if(scrollY > maxScrollY) {
            scrollY = maxScrollY;
        }
        
    }
    
    public final void update(boolean[] keyStates, boolean[] keyReleased, int[] pointerState) {
        // Scrolling eases in 1/16 px fixed point. The gap times 4 is added to a fraction
        // accumulator, the whole pixels are moved and the low four bits are kept, so each tick
        // covers about a quarter of the gap. For example, a gap of 40 gives 160, which is a 10 px
        // step with no remainder.
        if(this.scrollX != this.targetScrollX || scrollY != targetScrollY) {
            velocityX = this.targetScrollX - this.scrollX << 2;
            velocityY = targetScrollY - scrollY << 2;
            fracX += velocityX;
            this.scrollX += fracX >> 4;
            fracX &= 15;
            fracY += velocityY;
            scrollY += fracY >> 4;
            fracY &= 15;
            if(this.scrollX < 0) {
                this.scrollX = 0;
            }
            
            if(this.scrollX > maxScrollX) {
                this.scrollX = maxScrollX;
            }
            
            if(scrollY < 0) {
                scrollY = 0;
            }
            
            if(scrollY > this.maxScrollY) {
                scrollY = this.maxScrollY;
            }
            
            if(maxScrollY < 0) {
                this.maxScrollY = 0;
            }
            
            if(targetScrollY > this.maxScrollY) {
                targetScrollY = this.maxScrollY;
            }
        }
        
        // The targets are recomputed after moving, so the next tick scrolls to centre the view on
        // the highlight.
        this.targetScrollX = 0 - GameCanvas.screenWidth / 2;
        targetScrollY = this.currentY - GameCanvas.screenHeight / 2;
        if(this.currentX != this.targetX) {
            // Halving ease: moving from 44 toward 96 goes 70, 83, 89, 92, 94, 95, then snaps to 96
            // once half the gap rounds to 0.
            if(this.targetX - this.currentX >> 1 == 0) {
                this.currentX = this.targetX;
            } else {
                this.currentX += this.targetX - this.currentX >> 1;
            }
        }
        
        if(this.currentY != this.targetY) {
            if(this.targetY - this.currentY >> 1 == 0) {
                this.currentY = this.targetY;
            } else {
                this.currentY += this.targetY - this.currentY >> 1;
            }
        }
        
        // Waiting until the highlight stops allows one row step per finished slide, and clearing
        // the key slot consumes the press.
        if(!transitioning && !inputLocked && this.currentY == this.targetY) {
            if(GameCanvas.keyPressed[13]) {
                GameCanvas.keyPressed[13] = false;
                ++this.selectedIndex;
                // Stepping past the last row wraps to row 0 at y 44.
                if(this.selectedIndex > items.size() - 1) {
                    this.selectedIndex = 0;
                    this.targetY = 44;
                } else {
                    this.targetY += 52;
                }
            } else if(GameCanvas.keyPressed[12]) {
                GameCanvas.keyPressed[12] = false;
                --this.selectedIndex;
                // Stepping above row 0 wraps to the last row; for example, 4 entries gives index 3
                // at y 200.
                if(this.selectedIndex < 0) {
                    this.selectedIndex = items.size() - 1;
                    this.targetY = 44 + (items.size() - 1) * 52;
                } else {
                    this.targetY -= 52;
                }
            }
        }
        
        // tick counts from 0 to 99, and each multiple of 3 advances animFrame, which resets after
        // 3. Because 99 and 0 are both multiples of 3, the wrap gives two quick steps in a row.
        this.tick = (this.tick + 1) % 100;
        if(this.tick % 3 == 0) {
            ++this.animFrame;
        }
        
        if(this.animFrame > 3) {
            this.animFrame = 0;
        }
        
        if(!transitioning && !inputLocked) {
            if(GameCanvas.keyPressed[15]) {
                GameCanvas.keyPressed[15] = false;
                ++this.round;
                // The round wraps within 1..roundCount, and every change is sent at once.
                if(this.round > ScreenManager.roundCount) {
                    this.round = 1;
                }
                
                PacketSender.sendByte15(this.round);
            } else if(GameCanvas.keyPressed[14]) {
                GameCanvas.keyPressed[14] = false;
                --this.round;
                if(this.round <= 0) {
                    this.round = ScreenManager.roundCount;
                }
                
                PacketSender.sendByte15(this.round);
            }
        }
        
        // Saved before delegating to the superclass, so a rebuilt screen restores this row.
        lastSelected = this.selectedIndex;
        super.update(keyStates, keyReleased, pointerState);
    }

    static {
        items = new Vector();
    }
}
