package com.mivovan.match;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

/**
 * An icon button that grows while held and reports a click only after it has shrunk back to normal
 * size.
 */
final class PressableButton extends Quad {
    private boolean clicked = false;
    private boolean pressed = false;
    private int index;
    StateListener listener;
    // Hit-detection rect
    private Rect hitRect;
    final MenuScene owner;
    // The current scale of the sprite (higher is bigger)
    private float scale = 1;
    private float boundsX;
    private float boundsY;
    private float boundsW;
    private float boundsH;
    public PressableButton(MenuScene owner, int i) {
        // i selects one quarter of the icon texture; only 0-3 exist in cellUvs.
        super(MenuScene.cellUvs[i]);
        this.owner = owner;
        this.index = i;
        this.hitRect = new Rect();
    }
    @Override
    public final void setRect(float x, float y, float width, float height) {
        super.setRect(x, y, width, height);
        // The hit rectangle is truncated to whole pixels, while the drawn quad keeps float bounds.
        this.hitRect.set((int) x, (int) y, (int) (x + width), (int) (y + height));
        this.boundsX = x;
        this.boundsY = y;
        this.boundsW = width;
        this.boundsH = height;
    }
    public final void onPress(int x, int y) {
    	if(hitRect.contains(x, y)) {
            pressed = true;
            // Notify the listener of the press
            if(listener != null) {
                // onClick fires on press, before it is known whether the release lands inside.
                listener.onClick();
            }
        }
    }
    @Override
    public final void draw(GL10 gl) {
    	gl.glPushMatrix();
        gl.glScalef(scale, scale, 0);
        // glScalef scales about the origin. Shifting by center * (1 - 1/scale) keeps the button
        // centered on its bounds; at scale 1 the shift is 0.
        float offsetX = boundsX - (boundsX / scale) + boundsW * (1 - (1 / scale)) / 2;
        float offsetY = boundsY - (boundsY / scale) + boundsH * (1 - (1 / scale)) / 2;
        gl.glTranslatef(-offsetX, -offsetY, 0);
        super.draw(gl);
        gl.glPopMatrix();
        // Grows 0.0666 per draw, so going from 1 to 1.45 takes about 7 draws.
        if (pressed) {
        	// Reset clicked state. The button inflation indicates that the button is being pressed
        	clicked = false;
        	// Scale element larger until scale factor hits 1.45f
            scale += 0.0666f;
            if (scale >= 1.45f) {
                scale = 1.45f;
            }
        } else {
        	// Otherwise decrement the scale until it hits 1 and callback
            scale -= 0.0666f;
            if (scale <= 1) {
                scale = 1;
                // The click is reported only from draw, once the shrink has reached 1. The button
                // has to keep being drawn for onResult to arrive.
                if (clicked) {
                	clicked = false;
                    if (listener != null) {
                        listener.onResult(false, index);
                    }
                }
            }
        }
    }
    public final void onRelease(int x, int y) {
    	// If the button is pressed
        if (pressed) {
        	// And released within its bounds then mark it clicked
            if (hitRect.contains(x, y)) {
            	// A release outside only ends the press; clicked stays false and nothing is
            	// reported.
            	clicked = true;
            }
            pressed = false;
        }
    }
}
