/*
 * Draws a rectangle outline as a GL line loop through four corners kept in vertices. setRect
 * rebuilds the vertex buffer, and setColor keeps the caller's array by reference. Both must be
 * called before draw, which reads the color without a null check. The line width is 0 until
 * resetLineWidth sets it to 3.5.
 */
package com.mivovan.match;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class OutlineRect
{
  private float[] color;
  private FloatBuffer vertexBuffer;
  private float lineWidth;
  private float[] vertices;
  public static final float[] whiteColor = { 1.0F, 1.0F, 1.0F, 1.0F };
  public static final float[] blackColor = { 0.0F, 0.0F, 0.0F, 1.0F };

  public OutlineRect()
  {
    this.vertexBuffer = null;
    this.color = null;
    this.lineWidth = 0.0F;
    this.vertices = new float[12];
  }

  public final void resetLineWidth()
  {
    this.lineWidth = 3.5F;
  }

  public final void setRect(float x, float y, float width, float height)
  {
    // Corners go (x,y), (x,y+h), (x+w,y+h), (x+w,y), each with z=0, so the loop walks the edges
    // without crossing.
    this.vertices[0] = x;
    this.vertices[1] = y;
    this.vertices[2] = 0.0F;
    this.vertices[3] = x;
    this.vertices[4] = (y + height);
    this.vertices[5] = 0.0F;
    this.vertices[6] = (x + width);
    this.vertices[7] = (y + height);
    this.vertices[8] = 0.0F;
    this.vertices[9] = (x + width);
    this.vertices[10] = y;
    this.vertices[11] = 0.0F;
    this.vertexBuffer = GlUtils.toFloatBuffer(this.vertices);
  }

  public final void draw(GL10 gl)
  {
    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);
    gl.glLineWidth(this.lineWidth);
    gl.glColor4f(this.color[0], this.color[1], this.color[2], this.color[3]);

    // A closed line loop through the four corners.
    gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
  }

  public final void setColor(float[] color)
  {
    this.color = color;
  }
}
