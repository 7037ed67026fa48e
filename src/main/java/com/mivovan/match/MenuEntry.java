package com.mivovan.match;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

/**
 * One level label with its outline, and a gray shadow shown while pressed.
 */
final class MenuEntry {
    private int index;
    final MenuScene owner;
    // Drawn below the label to show which element user is clicking
    private ColoredRect shadow;
    // Outline around the menu entry
    private OutlineRect frame;
    // Textured quad showing the level label
    private Quad labelSprite;
    // Hit detection for selecting item
    private Rect hitRect;
    private boolean pressed;
    StateListener listener;

    public MenuEntry(MenuScene owner, int index) {
        this.owner = owner;
        this.pressed = false;
        this.index = index;
        frame = new OutlineRect();
        frame.setColor(OutlineRect.blackColor);
        frame.resetLineWidth();
        shadow = new ColoredRect();
        shadow.setColor(ColoredRect.grayColor);
        hitRect = new Rect();
    }
    // Centers the entry within its cell (with padding)
    public final void layout(float x, float y, float width, float height, float itemAspect) {
    	// Aspect ratio of the cell
    	float cellAspect = width / height;
    	// If the cell is wider than the label, fit the label to 80% of the cell height
        float scale, spriteWidth, spriteHeight, spriteX, spriteY;
        // setTexture must have run before this, since it creates labelSprite. When the cell is
        // wider than the label, height limits the sprite; otherwise width does.
        if (cellAspect > itemAspect) {
        	scale = 0.8f;
            spriteHeight = height * scale;
            spriteWidth = spriteHeight * itemAspect;
            // Centers horizontally within the entry
            spriteX = x + (width - spriteWidth) / 2;
            // Centers vertically within the cell
            spriteY = y + (height - spriteHeight) / 2;
        } else {
        	// Otherwise fit the label to a fraction of the cell width, larger for the wide layout
            if (owner.wideLayout) {
            	spriteWidth = width * 0.88f;
            } else {
            	spriteWidth = width * 0.56f;
            }
            // Use the item's aspect ratio to determine height
            spriteHeight = spriteWidth / itemAspect;
            spriteX = x + (width - spriteWidth) / 2;
            spriteY = y + (height - spriteHeight) / 2;
        }
        // Half of the vertical margin above the label
        float verticalLabelPad = (spriteY - y) / 2;
        // The hit area is the whole cell, including the space around the outline.
        hitRect.set((int) x, (int) y, (int) (x + width), (int)(y + height));
        // Set the size of the label sprite and the outline. Outline does not adjust to aspect of sprite
        labelSprite.setRect(spriteX, spriteY, spriteWidth, spriteHeight);
        frame.setRect(x, y + verticalLabelPad, width, height - verticalLabelPad * 2);
        // The shadow sits 3.5 inside the outline on every side.
        shadow.setRect(x + 3.5f, y + verticalLabelPad + 3.5f, width - 7.0f, height - verticalLabelPad * 2 - 7.0f);
    }
    // Creates the label quad on the shared label texture
    public final void setTexture(int itemTexture) {
        // The coordinates are read now, so this must follow the setting of texWidthScale and
        // texHeightScale in uploadTextTexture.
        this.labelSprite = new Quad(MenuScene.getTextureCoords(this.index));
        this.labelSprite.setTextureId(itemTexture);
    }
    public final void onPress(int x, int y) {
        if (this.hitRect.contains(x, y)) {
        	// Cells do not overlap, so at most one entry claims pressedIndex per touch down.
        	owner.pressedIndex = this.index;
            this.pressed = true;
            // Notify our item's listener that is was clicked
            if(this.listener != null) {
                listener.onClick();
            }
        }
    }
    public final void draw(GL10 gl) {
    	if (pressed) {
    		shadow.draw(gl);
        }
        labelSprite.draw(gl);
        frame.draw(gl);
    }
    public final void onRelease(int x, int y) {
        // Cleared on every release. A result is reported only when the release lands on the same
        // entry that took the press.
        pressed = false;
        if (listener != null && hitRect.contains(x, y) && owner.pressedIndex == index) {
            listener.onResult(true, index);
            // Reset so that a later release without a new press reports nothing.
            owner.pressedIndex = -1;
        }
    }
}
