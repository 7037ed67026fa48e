/*
 * One black rectangle on a scrolling lane. It adds up the scroll passed to draw and draws itself
 * shifted up by that total, so getTop and getBottom give its current edges.
 */
package com.mivovan.match;

import javax.microedition.khronos.opengles.GL10;

public final class NoteTile {

	public float x;
	public float y;
	public float size;
	public float length;
	private float scrolled;

	private ColoredRect block = null;

	public boolean active = false;
	/**
	 * Picks the side in setBounds: x is left when true and left plus width when false.
	 */
	public boolean flipped = true;


	private int direction = 0;

	public NoteTile(boolean active, boolean autoPlay) {
		this.active = active;

		block = new ColoredRect();
		block.setColor(ColoredRect.blackColor);

		if (autoPlay) {
			// In autoPlay each tile picks direction -1 or 1 with equal odds; otherwise direction
			// stays 0.
			direction = (int) (Math.random() * 2) == 0 ? -1 : 1;
		}
	}

	public final float getTop() {
		return y - scrolled;
	}

	public final float getBottom() {
		return y + length - scrolled;
	}

	public final void draw(GL10 gl, final float scroll) {
		gl.glPushMatrix();
		gl.glTranslatef(0,-scrolled,0);
		block.draw(gl);

		gl.glPopMatrix();
		// Scroll is added after drawing, so each frame uses the offset from earlier frames.
		scrolled += scroll;
	}

	public final void setBounds(final float left, final float bottom,
			final float width, final float height) {

		// jump moves y by 2.15 tile heights up or down; height 10 gives 21.5, and 0 when not in
		// autoPlay.
		final float jump = direction * 2.15f * height;

		this.x = flipped ? left : left + width;
		this.y = bottom + jump;
		this.size = width;
		this.length = height;
		
		block.setRect(x, y, width, height);

	}
}
