/*
 * Draws a string of decimal digits as a row of textured Quads, each mapped to one slice of a
 * horizontal digit strip in the texture.
 */
package com.mivovan.match;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class DigitDisplay {

	private Quad[] digits = null;
	private FloatBuffer[] digitBuffers = null;
	private int textureId;

	public DigitDisplay() {
		digitBuffers = new FloatBuffer[10];
		// 每个数字在纹理中所占的宽度比例
		final float width = 0.094786726f;
		for (int i = 0; i < 10; i++) {
			// Digit i covers u from i*width to (i+1)*width; digit 9 ends near 0.948.
			float s = i * width;
			float e = (i + 1) * width;
			digitBuffers[i] = GlUtils.toFloatBuffer(new float[] { s, 0f, s, 1f, e, 1f,
					e, 0f });
		}
	}

	public final void setTextureId(int textureId) {
		this.textureId = textureId;
	}

	public final void setText(String text, float x, float y, float width,
			float height) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		// Each call replaces all earlier quads.
		digits = new Quad[length];
		for (int i = 0; i < length; i++) {
			// A character that is not a digit makes parseInt throw NumberFormatException.
			int digit = Integer.parseInt(String.valueOf(chars[i]));
			Quad digitQuad = new Quad(digitBuffers[digit]);
			// setTextureId must come before setText.
			digitQuad.setTextureId(textureId);
			// Digits touch with no gap: the third starts at x + 2*width.
			digitQuad.setRect(x + i * width, y, width, height);
			digits[i] = digitQuad;
		}
	}

	public final void draw(GL10 gl) {
		if (digits != null) {
			for (int i = 0, n = digits.length; i < n; i++) {
				digits[i].draw(gl);
			}
		}
	}


}
