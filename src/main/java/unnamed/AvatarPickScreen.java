/*
 * Lets the player pick one of twenty avatar cells laid out as a grid of 5 columns and 4 rows. The
 * choice lives in the static selectedIndex, so it outlasts each screen instance, and
 * activateSelected sends it. Each update moves the index on the four direction key flags, slides
 * the grid in from the right, and advances a bob counter. paintBackground uses that counter to
 * pulse four markers around the chosen cell.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class AvatarPickScreen extends ScrollScreen {
  public static int selectedIndex;
  private int offsetY;
  private int frameTick;
  private int bobOffset;
  private int targetX;
  private int scrollX;

  public AvatarPickScreen() {
    // Rows sit 40 pixels apart, so centring four rows puts row 0 at 60 pixels above mid-screen.
    this.offsetY = GameCanvas.screenHeight / 2 - 60;
    new Random(System.currentTimeMillis());
    // Only negative values are clamped; an index kept from an earlier visit is reused as it is.
    if (AvatarPickScreen.selectedIndex < 0) {
      AvatarPickScreen.selectedIndex = 0;
    }
    this.title = "H\u00ecnh \u0111\u1ea1i di\u1ec7n";
    // The grid starts off-screen to the right and slides to targetX, which centres five 40-pixel
    // columns.
    this.scrollX = GameCanvas.screenWidth + 40;
    this.targetX = GameCanvas.screenWidth / 2 - 80;
    this.leftSoftKey = new SoftKey(" ", new ResumeAction(this));
    this.middleSoftKey = new SoftKey("Ch\u1ecdn", new ResumeAction(this));
    if (this.rightSoftKey == null) {
      this.rightSoftKey = new SoftKey("Quay l\u1ea1i", new BackAction(this));
    }
  }

  public static void activateSelected() {
    // The packet carries 1 to 20 for cells 0 to 19.
    PacketSender.sendShort24(selectedIndex + 1);
  }

  @Override
  public final void update(boolean[] pressed, boolean[] held, int[] touches) {
    // bobOffset steps through 0 to 3, once every second tick.
    this.frameTick = (this.frameTick + 1) % 100;
    if (this.frameTick % 2 == 0) {
      ++this.bobOffset;
      if (this.bobOffset > 3) {
        this.bobOffset = 0;
      }
    }
    if (!ScrollScreen.inputLocked && !ScrollScreen.transitioning) {
      // 5 x 4 grid: horizontal moves wrap over the whole list, vertical moves wrap within the column
      if (GameCanvas.keyPressed[15]) {
        // keyPressed[15] and [14] step by one cell, and [13] and [12] by one row; each flag is
        // cleared so that one press moves one step.
        ++AvatarPickScreen.selectedIndex;
        if (AvatarPickScreen.selectedIndex > 19) {
          AvatarPickScreen.selectedIndex = 0;
        }
        GameCanvas.keyPressed[15] = false;
      } else if (GameCanvas.keyPressed[14]) {
        --AvatarPickScreen.selectedIndex;
        if (AvatarPickScreen.selectedIndex < 0) {
          AvatarPickScreen.selectedIndex = 19;
        }
        GameCanvas.keyPressed[14] = false;
      } else if (GameCanvas.keyPressed[13]) {
        // Stepping past the last row returns to the top of the same column, e.g. 17 + 5 = 22
        // becomes 2.
        AvatarPickScreen.selectedIndex += 5;
        if (AvatarPickScreen.selectedIndex == 20) {
          AvatarPickScreen.selectedIndex = 0;
        } else if (AvatarPickScreen.selectedIndex == 21) {
          AvatarPickScreen.selectedIndex = 1;
        } else if (AvatarPickScreen.selectedIndex == 22) {
          AvatarPickScreen.selectedIndex = 2;
        } else if (AvatarPickScreen.selectedIndex == 23) {
          AvatarPickScreen.selectedIndex = 3;
        } else if (AvatarPickScreen.selectedIndex == 24) {
          AvatarPickScreen.selectedIndex = 4;
        }
        GameCanvas.keyPressed[13] = false;
      } else if (GameCanvas.keyPressed[12]) {
        // e.g. 3 - 5 = -2 becomes 18, the bottom of column 3.
        AvatarPickScreen.selectedIndex -= 5;
        if (AvatarPickScreen.selectedIndex == -5) {
          AvatarPickScreen.selectedIndex = 15;
        } else if (AvatarPickScreen.selectedIndex == -4) {
          AvatarPickScreen.selectedIndex = 16;
        } else if (AvatarPickScreen.selectedIndex == -3) {
          AvatarPickScreen.selectedIndex = 17;
        } else if (AvatarPickScreen.selectedIndex == -2) {
          AvatarPickScreen.selectedIndex = 18;
        } else if (AvatarPickScreen.selectedIndex == -1) {
          AvatarPickScreen.selectedIndex = 19;
        }
        GameCanvas.keyPressed[12] = false;
      }
    }
    if (this.scrollX != this.targetX) {
      int scrollDiff = this.targetX - this.scrollX;
      // Halving the gap eases the slide: with a screen width of 240 the x goes 280, 160, 100, 70,
      // 55 and so on, and a zero step snaps to the target.
      int scrollIncrement = scrollDiff >> 1;
      if (scrollIncrement == 0) {
        this.scrollX = this.targetX;
      } else {
        this.scrollX += scrollIncrement;
      }
    }
    ScrollScreen.applyGridAnimation();
    super.update(pressed, held, touches);
  }

  @Override
  public final void paintBackground(Graphics g) {
    for (int i = 0; i < ImageAssets.ballImages.length - 1; ++i) {
      g.drawImage(ImageAssets.ballImages[i], this.scrollX + i % 5 * 40, this.offsetY + i / 5 * 40, 3);
      if (i == AvatarPickScreen.selectedIndex) {
        // The same 8x11 region is drawn with four Sprite transforms to the left, above, below and
        // right of the cell, and bobOffset pulls each one toward the cell centre.
        g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 0, this.scrollX - 20 + this.bobOffset + i % 5 * 40, this.offsetY + i / 5 * 40, 3);
        g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 4, this.scrollX + i % 5 * 40, this.offsetY - 22 + this.bobOffset + i / 5 * 40, 3);
        g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 7, this.scrollX + i % 5 * 40, this.offsetY + 20 - this.bobOffset + i / 5 * 40, 3);
        g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 2, this.scrollX + 20 - this.bobOffset + i % 5 * 40, this.offsetY + i / 5 * 40, 3);
      }
    }
  }
}
