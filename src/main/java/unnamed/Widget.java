/*
 * Abstract base for on-screen elements. It holds bounds, a parent ScrollScreen, per-widget soft
 * keys, and visibility and selection flags; subclasses supply painting, activation and key
 * handling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public int x;
    public int y;
    public int width;
    public int height;

    /** Who owns/draws this
     */
    public ScrollScreen parent;

    public int scrollX = 0;
    public int scrollY = 0;

    public SoftKey leftCommand;
    public SoftKey rightCommand;

    public boolean visible;
    public boolean selected = false;
    
    public int padding = 0;

    public boolean focusable = true;

    public Widget()
    {
        // default to visible
        this.visible = true;
    }

    /**
     * By default no key is consumed.
     */
    public boolean handleKeys(boolean[] pressedKeys)
    {
        return false;
    }

    /**
     * Returns false without a parent; otherwise the parent's handleWidget decides.
     */
    public final boolean notifyParent()
    {
        if (this.parent == null) {
            return false;
        }

        return this.parent.handleWidget(this);
    }

    public abstract void paint(Graphics g);

    public abstract void activate();

    public abstract boolean handleKey(int keyCode);

    public final boolean dismiss() {
		// Returns the assigned value, so the result is always false.
		return this.visible = false;
	}

    public final void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

    public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

    public int getHeight()
    {
        return this.height;
    }

    public void paintFocus(Graphics graphics) {
        graphics.setColor(0xFFEE00);

        // drawRect spans width + 1 pixels, so starting at x + 1 with width − 2 outlines x + 1 to x
        // + width − 1, one pixel inside each side, over height + 1 rows from y.
        graphics.drawRect(this.x + 1, this.y, this.width - 2, this.height);
    }

	public void onSelect(int value) {
	}
}
