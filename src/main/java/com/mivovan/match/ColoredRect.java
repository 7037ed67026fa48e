/*
 * Draws a solid-coloured rectangle with OpenGL ES 1.x fixed-function calls: setRect builds its
 * four corners and setColor picks an RGBA array. Both must be called before draw, since
 * vertexBuffer and color start null.
 */
package com.mivovan.match;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class ColoredRect {

	public static final float[] whiteColor = { 1f, 1f, 1f, 1f };
	public static final float[] blackColor = { 0f, 0f, 0f, 1f };
	public static final float[] redColor = { 1f, 0f, 0f, 1f };
	public static final float[] transparentRedColor = { 1f, 0f, 0f, 0.3f };
	public static final float[] transparentGreenColor = { 0f, 1f, 0f, 0.3f };
	public static final float[] grayColor = { 0.5725f, 0.55686f, 0.5294f, 1f };

	private float vertices[] = new float[12];

	/**
	 * Triangles (0,1,2) and (0,2,3) share the diagonal from corner 0 to corner 2.
	 */
	private short indices[] = { 0, 1, 2, 0, 2, 3 };

	private FloatBuffer vertexBuffer = null;
	private ShortBuffer indexBuffer = null;
	private float[] color = null;

	public ColoredRect() {
		indexBuffer = GlUtils.toShortBuffer(indices);
	}

	/**
	 * Corners run top-left, bottom-left, bottom-right, top-right at z 0; for example (10,20,30,5)
	 * gives (10,20),(10,25),(40,25),(40,20). Each call builds a new buffer.
	 */
	public final void setRect(float left, float top, float width, float height) {
		
		vertices[0] = left;
		vertices[1] = top;
		vertices[2] = 0;

		vertices[3] = left;
		vertices[4] = top + height;
		vertices[5] = 0;

		vertices[6] = left + width;
		vertices[7] = top + height;
		vertices[8] = 0;

		vertices[9] = left + width;
		vertices[10] = top;
		vertices[11] = 0;
		
		vertexBuffer = GlUtils.toFloatBuffer(vertices);

	}

	public final void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glColor4f(color[0], color[1], color[2], color[3]);
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
		// The vertex array state is switched off again so the next draw starts clean.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

	}

	public final void setColor(float[] color) {
		// The array is stored, not copied, so each rect given a shared constant such as blackColor
		// draws whatever that array holds.
		this.color = color;
	}

}
