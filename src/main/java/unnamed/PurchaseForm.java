/*
 * Purchase form for the first GameEntry in the static entries vector. It shows that entry's logo,
 * name and description, and collects a password and an optional invoice value. The two input
 * fields start off-screen on opposite sides, and each update slides them toward a shared target x
 * by halving the gap. submit sends the entry id and both texts through PacketSender once a
 * password is present. Screens wider than 208 pixels get centred labels above the fields; narrower
 * ones get labels beside the fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

public final class PurchaseForm extends ScrollScreen
{ // nhap mat khau
  private InputField passwordField;
  private InputField invoiceField;
  
  /**
   * Off-screen starting x of the password field, left of the screen.
   */
  private int fieldStartX;
  /**
   * Off-screen starting x of the invoice field, right of the screen.
   */
  private int fieldEndX;
  /**
   * Width of both fields, clamped to 70..99, or fixed at 80 on screens up to 128 wide.
   */
  private int boxWidth;
  private int passwordY;
  private int invoiceY;
  private int fieldHeight;
  /**
   * Current x of the password field, animated toward targetLeftX; the compact label follows it.
   */
  private int leftX;
  /**
   * Current x of the invoice field, animated from the right toward targetRightX.
   */
  private int rightX;
  private int targetLeftX;
  private int targetRightX;
  /**
   * Shared and filled outside this class; only entry 0 is shown and submitted.
   */
  public static Vector entries = new Vector();
  private int lineHeight;
  private Image logo;

  public PurchaseForm()
  {
    this.lineHeight = (TextRenderer.TextWrap.getHeight() + 6);
    this.logo = null;
    if (entries.size() > 0)
      for (int  i = 0; i < entries.size(); ++i) {
        GameEntry gameEntry = (GameEntry)entries.elementAt(i);
        if (gameEntry.imageData.length > 0) {
          if (this.logo == null)
            try {
              // Decodes imageLength bytes rather than the whole array; a failure is swallowed, so
              // the fallback below runs.
              this.logo = Image.createImage(gameEntry.imageData, 0, gameEntry.imageLength);
            }
            catch (Exception e)
            {
            }
        }
        // The fallback runs in the same iteration, so the logo always comes from the first entry
        // (its own image, or the bundled one). Once logo is set, later entries skip both loads.
        if (this.logo == null)
          try {
              this.logo = Image.createImage("/i.png");
          }
          catch (Exception e)
          {
          }
      }
    this.boxWidth = (GameCanvas.screenWidth - 30);
    if (this.boxWidth < 70)
      this.boxWidth = 70;
    if (this.boxWidth > 99)
      this.boxWidth = 99;
    // On a 240-pixel screen, boxWidth is clamped from 210 to 99. The target is ((240 − 99) >> 1) +
    // 29 = 99, and the fields start at 240 + 99 + 29 = 368 and −128. Subtraction binds before the
    // shift.
    this.targetRightX = ((GameCanvas.screenWidth - this.boxWidth >> 1) + 29);
    this.targetLeftX = this.targetRightX;
    this.rightX = (this.fieldEndX = GameCanvas.screenWidth + this.boxWidth + 29);
    this.leftX = (this.fieldStartX = -(29 + this.boxWidth));
    // On screens up to 128 wide the values above are replaced: boxWidth 80 gives target ((128 −
    // 80) >> 1) + 20 = 44, with starts at 228 and −100.
    if (GameCanvas.screenWidth <= 128) {
      this.boxWidth = 80;
      this.targetRightX = ((GameCanvas.screenWidth - this.boxWidth >> 1) + 20);
      this.targetLeftX = this.targetRightX;
      this.rightX = (this.fieldEndX = GameCanvas.screenWidth + this.boxWidth + 20);
      this.leftX = (this.fieldStartX = -(this.boxWidth + 20));
    }
    this.fieldHeight = (this.lineHeight + 2);
    // The wide layout puts the invoice row 26 pixels below the password row; the compact one
    // spaces them by a line height plus 5.
    if (GameCanvas.screenWidth > 208)
    {
      this.passwordY = (GameCanvas.screenHeight / 2 - 1);
      this.invoiceY = (GameCanvas.screenHeight / 2 + 25);
    }
    else {
        this.passwordY = (GameCanvas.screenHeight / 2 + 5);
      this.invoiceY = (GameCanvas.screenHeight / 2 + 10 + this.lineHeight);
    }
    this.passwordField = new InputField("", 20, 2);

    if (GameCanvas.screenWidth > 208)
    {
      this.passwordField.setWidthLimit(100);
      // The wide layout lifts the password field 14 pixels and lowers the invoice field 4, leaving
      // room for the centred labels that paint draws above each.
      this.passwordField.setBounds(this.fieldStartX, this.passwordY - 14, this.boxWidth, this.fieldHeight);
    }
    else {
      this.passwordField.setStyle(0);
      this.passwordField.setBounds(this.fieldStartX, this.passwordY, this.boxWidth, this.fieldHeight);
    }
    addWidget(this.passwordField);
    // The password field gets first focus.
    focusWidget(this.passwordField);

    this.invoiceField = new InputField("", 20, 0);
    
    if (GameCanvas.screenWidth > 208) {
      this.invoiceField.setWidthLimit(100);
      this.invoiceField.setBounds(this.fieldEndX, this.invoiceY + 4, this.boxWidth, this.fieldHeight);
    }
    else {
      this.invoiceField.setStyle(0);
      this.invoiceField.setBounds(this.fieldEndX, this.invoiceY, this.boxWidth, this.fieldHeight);
    }
    addWidget(this.invoiceField);

    this.middleSoftKey = new SoftKey("Đồng ý", new ReturnToParentAction(this));
    this.leftSoftKey = new SoftKey("Quay lại", new SetModeAction(this));
  }
  
  /**
   * Reads entry 0's id, so entries must not be empty. Only an empty password is rejected; an empty
   * invoice is sent as it is.
   */
  public final void submit() {
    int id = ((GameEntry)entries.elementAt(0)).id;
    String password = this.passwordField.getText();
    String invoice = this.invoiceField.getText();
    if (password.length() <= 0) {
      showMessage("Chưa nhập mật khẩu");
      return;
    }

    PacketSender.sendShortTwoStrings53(id, password, invoice);
  }

  public final void paint(Graphics g)
  {
    g.setColor(16777215);
    g.fillRect(4, 13, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 32);

    g.setColor(11018529);
    g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
    g.drawImage(ImageAssets.smallBall, 4, 13, 20);

    g.setColor(15000804);
    g.fillRect(4, 13, GameCanvas.screenWidth - 8, 1);
    g.fillRect(4, 13, 1, 70);
    g.fillRect(4 + GameCanvas.screenWidth - 9, 13, 1, 70);

    // drawY starts below the header item height and advances 20 pixels per text line. On wide
    // screens the text begins 10 pixels past the logo's right edge.
    drawY = (30 + ScreenManager.itemHeight);
    if (entries.size() > 0) {
      if (GameCanvas.screenWidth > 208) {
        g.drawImage(this.logo, 10, drawY, 0);
        TextRenderer.TextWrap.drawString(g, ((GameEntry)entries.elementAt(0)).name, 20 + this.logo.getWidth(), drawY, 0);
        drawY += 20;
        TextRenderer.TextWrap.drawString(g, ((GameEntry)entries.elementAt(0)).description, 20 + this.logo.getWidth(), drawY, 0);
        drawY += 20;
      } else {
          TextRenderer.TextWrap.drawString(g, ((GameEntry)entries.elementAt(0)).name, 6, drawY, 0);
        drawY += 20;
        TextRenderer.TextWrap.drawString(g, ((GameEntry)entries.elementAt(0)).description, 6, drawY, 0);
        drawY += 20;
      }
    }
    g.setColor(0);
    if (GameCanvas.screenWidth > 208)
    {
      g.drawLine(4, ScreenManager.itemHeight + 88, GameCanvas.screenWidth - 8, ScreenManager.itemHeight + 88);
    }
    
    if (GameCanvas.screenWidth > 208) {
      TextRenderer.TextWrap.drawString(g, "Mật khẩu", GameCanvas.screenWidth / 2, this.passwordY - 30, 2);

      TextRenderer.TextWrap.drawString(g, "Hóa đơn (nếu có)", GameCanvas.screenWidth / 2, this.invoiceY - 16, 2);
    } else {
      // Compact labels are placed relative to the sliding x values, so each label moves in with
      // its field.
      TextRenderer.TextWrap.drawString(g, "M.khẩu :", this.leftX - 10, this.passwordY + 2, 1);
      TextRenderer.TextWrap.drawString(g, "Hóa đơn :", this.rightX - 10, this.invoiceY + 2, 1);
    }
    TextRenderer.TextDraw.drawString(g, "Cửa hàng", GameCanvas.screenWidth / 2, 19, 2);

    // The base paint comes last, so widgets draw over the panel and labels.
    super.paint(g);
  }

  public final void update(boolean[] keyPressed, boolean[] keyReleased, int[] touchCoords)
  {
    // slide the labels toward their target positions
    if (this.leftX != this.targetLeftX) {
      // The step (diff + 1) >> 1 rounds up. Moving from −128 toward 99, x goes −14, 43, 71, 85,
      // 92, 96, 98, then snaps to 99 once diff >> 1 is 0.
      if (this.targetLeftX - this.leftX >> 1 == 0)
        this.leftX = this.targetLeftX;
      else {
        this.leftX += (this.targetLeftX - this.leftX + 1 >> 1);
      }
    }
    if (this.rightX != this.targetRightX) {
      if (this.targetRightX - this.rightX >> 1 == 0)
        this.rightX = this.targetRightX;
      else {
        // An arithmetic shift rounds a negative diff downward, so diff >> 1 never reaches 0 here.
        // From 368, x goes 233, 166, 132, 115, 107, 103, 101, 100, and the final −1 steps land on
        // 99.
        this.rightX += (this.targetRightX - this.rightX >> 1);
      }
    }
    // the fields move with their labels
    this.passwordField.x = this.leftX;
    this.invoiceField.x = this.rightX;
    // super.update runs after the fields have been moved for this frame.
    super.update(keyPressed, keyReleased, touchCoords);
  }
}
