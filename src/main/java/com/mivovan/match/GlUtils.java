/*
 * Helpers for OpenGL ES 1.x: texture upload and direct vertex buffers. Both texture loaders
 * generate one texture name, bind it, set linear filtering and edge clamping, upload level 0 and
 * return the name. If anything throws, they print the stack trace and return -1 instead.
 */
package com.mivovan.match;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GlUtils
{
  /**
   * Returns the smallest power of two that is at least n, and never less than 2. For n=100 the
   * loop goes 2, 4, … 128 and returns 128; n=64 returns 64; n=0 or 1 returns 2.
   */
  public static int nextPowerOfTwo(int n)
  {
    int div = 2;
    while (n > div) {
      div *= 2;
    }

    return div;
  }

  public static int loadTextureResource(GL10 gl, Resources res, int resId)
  {
    try {
      Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
      int[] id = new int[1];
      gl.glGenTextures(1, id, 0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);

      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
      return id[0];
    } catch (Throwable t) {
            t.printStackTrace();
    }
    return -1;
  }

  public static int loadTextureBitmap(GL10 gl, Bitmap bitmap)
  {
    try {
      int[] id = new int[1];
      gl.glGenTextures(1, id, 0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);

      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
      return id[0];
    } catch (Throwable t) {
            t.printStackTrace();
    }
    return -1;
  }

  public static FloatBuffer toFloatBuffer(float[] array)
  {
    // Four bytes per float, in a direct buffer with native byte order, because GL pointer calls
    // read raw native memory.
    ByteBuffer bb = ByteBuffer.allocateDirect(4 * array.length);
    bb.order(ByteOrder.nativeOrder());
    FloatBuffer fb = bb.asFloatBuffer();
    fb.put(array);
    // Rewind after put; otherwise the position would sit at the end of the data and GL would start
    // reading there.
    fb.position(0);
    return fb;
  }

  public static ShortBuffer toShortBuffer(short[] array)
  {
    // Same layout as toFloatBuffer, with two bytes per short.
    ByteBuffer bb = ByteBuffer.allocateDirect(2 * array.length);
    bb.order(ByteOrder.nativeOrder());
    ShortBuffer fb = bb.asShortBuffer();
    fb.put(array);
    fb.position(0);
    return fb;
  }
}
