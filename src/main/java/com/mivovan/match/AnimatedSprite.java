package com.mivovan.match;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A four-frame sprite that moves left or right within a range, or falls while frozen.
 */
public final class AnimatedSprite 	//  Animating man that runs side to side of the screen
{
	// Texture coordinates of the four animation frames
	private static final float[] frame0Uv;
	private static final float[] frame1Uv;
	private static final float[] frame2Uv;
	private static final float[] frame3Uv;
	// Each row contains multiple texture coordinates
	private static final float[][] frameUvs;
	// Indices of the two triangles forming the quad
	private static final short[] INDICES;
	// Size of the sprite
	public float width;
	public float height;
	// Origin of the quad
	private float anchorX;
	private float anchorY;
	// Current horizontal position relative to left
	private float posX;
	private float posY;
	// Anchor points for animation track start and end
	private float minPos;
	private float maxPos;
	// Buffer that stores the vertices drawn to the screen
	private FloatBuffer vertexBuffer;
	// Buffer of the triangle indices
	private ShortBuffer indexBuffer;
	// Twelve floats: the four corners of the quad
	private float[] vertices;
	// Texture coordinate buffers for the four frames
	private FloatBuffer[] uvBuffers;
	// Textures for moving forward and backward, and the one in use
	private int texForward = -1;
	private int texBackward = -1;
	private int currentTex = -1;
	// Whether the sprite stops moving sideways and falls instead
	private boolean frozen = false;
	// Tint color
	private static final float[] tintColor = { 1f, 1f, 1f, 1f, };
	// Ticks drawn, wrapped at 400
	private int frameCounter = 0;
	// The current animation frame
	private int frameIndex = 0;
	// Whether the sprite moves to the left
	private boolean movingBack = false;
	static {
		// Two triangles forming the quad
		INDICES = new short[] { 0, 1, 2, 2, 3, 0, };
		// Frame regions of the sprite sheet
		frame0Uv = new float[] { 0, 0, 0, 0.4f, 0.333f, 0.4f, 0.333f, 0, };
		frame1Uv = new float[] { 0.333f, 0, 0.333f, 0.4f, 0.666f, 0.4f, 0.666f, 0, };
		frame2Uv = new float[] { 0.626f, 0, 0.626f, 0.4f, 0.969f, 0.4f, 0.969f, 0, };
		frame3Uv = new float[] { 0, 0.418f, 0, 0.888f, 0.333f, 0.888f, 0.333f, 0.418f, };
		frameUvs = new float[][] { frame0Uv, frame1Uv, frame2Uv, frame3Uv };
	}
	public AnimatedSprite(int[] sheetIds) {
		// Vertex storage for the quad
		vertices = new float[12];
		// Loop and initialize the four animation UV buffers
		uvBuffers = new FloatBuffer[frameUvs.length];
		// sheetIds needs at least two entries: [0] is used when moving forward, [1] when moving
		// back.
		indexBuffer = GlUtils.toShortBuffer(INDICES);
		// Convert the array of data into a version that OpenGL can process
		int cells = frameUvs.length;
		for (int i = 0; i < cells; i++) {
			uvBuffers[i] = GlUtils.toFloatBuffer(frameUvs[i]);
		}
		// Textures for the two directions
		texForward = sheetIds[0];
		texBackward = sheetIds[1];
	}
	public final float getPosX() {
		return posX;
	}
	public final void setPosX(float x) {
		posX = x;
	}
	public final void setSize(float width, float height) {
		// Must be called before draw, which needs vertexBuffer. The quad is built at the origin
		// and positioned by glTranslatef.
		anchorX = 0;
		anchorY = 0;
		this.width = width;
		this.height = height;
		// Four corners (x, y, z)
		vertices[0] = 0;
		vertices[1] = 0;
		vertices[2] = 0;
		vertices[3] = 0;
		vertices[4] = height;
		vertices[5] = 0;
		vertices[6] = width;
		vertices[7] = height;
		vertices[8] = 0;
		vertices[9] = width;
		vertices[10] = 0;
		vertices[11] = 0;
		// Storage for GL to use
		vertexBuffer = GlUtils.toFloatBuffer(vertices);
	}
	// Main draw call
	public final void draw(GL10 gl, float timeStep) {
		// Keeps the frame counter between zero and 400 ticks
		if (frameCounter == 400) {
			frameCounter = 0;
		}
		// Enable textures
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Alerts the GPU that we are going to send vertex data (in this case the two triangles that form a sprite)
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// 12 / 4 = 3 coordinates per vertex.
		gl.glVertexPointer(vertices.length / 4, GL10.GL_FLOAT, 0, vertexBuffer);
		if (!frozen) {
			// The direction is not flipped at the ends here; the sprite stays pinned at an edge
			// until setMovingBack changes it.
			if (movingBack) {
				posX -= timeStep;
				currentTex = texBackward;
			} else {
				posX += timeStep;
				currentTex = texForward;
			}
			// Keep the sprite within its range
			if (posX < this.minPos) {
				posX = minPos;
			}
			// The right clamp runs last, so when the range is narrower than width it wins and posX
			// ends up below minPos.
			if (getRightEdge() > this.maxPos) {
				posX = maxPos - width;
			}
			// Draw sprite using current texture frame and physical position
			gl.glPushMatrix();
			gl.glTranslatef(this.posX, this.posY, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvBuffers[frameIndex]);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, currentTex);
			gl.glColor4f(tintColor[0], tintColor[1], tintColor[2], tintColor[3]);
			gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
			gl.glPopMatrix();
		} else {
			gl.glPushMatrix();
			gl.glTranslatef(this.posX, this.posY, 0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvBuffers[frameIndex]);
			// Frozen draws reuse the texture from the last moving draw, or -1 if there has been
			// none.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, currentTex);
			gl.glColor4f(tintColor[0], tintColor[1], tintColor[2], tintColor[3]);
			gl.glDrawElements(GL10.GL_TRIANGLES, INDICES.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
			// While frozen the sprite falls
			this.posY += (timeStep * timeStep / 2);
			gl.glPopMatrix();
		}
		// Disable the client states and textures
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		// Advance one tick 
		frameCounter++;
		// Recompute which frame is active
		frameIndex = ((frameCounter / 4) % 4);
	}
	public final void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
	public final float getRightEdge() {
		return posX + width;
	}
	public final void setPosY(float y) {
		this.posY = y;
	}
	public final void setRange(float min, float max) {
		minPos = min;
		maxPos = max;
	}
	public final void setMovingBack(boolean reverse) {
		movingBack = reverse;
	}
	public final float getBottomEdge() {
		return posY + height;
	}
	public final float getPosY() {
		return posY;
	}
}
