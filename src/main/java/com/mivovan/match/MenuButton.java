/*
 * A touchable textured label of ScoreBoard, drawn as a Quad, that grows while pressed and reports
 * the click only after shrinking back. onTouchDown marks the press when the point is inside
 * hitRect and calls onClick. onTouchUp records a pending click only if the release is inside as
 * well. draw, called once per frame, steps the scale and calls onRelease once the scale returns to
 * 1.
 */
package com.mivovan.match;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

final class MenuButton
{
  private int index;

  private boolean pressed;
  private boolean pendingClick;

  private float scale;

  private float x;
  private float y;
  private float width;
  private float height;

  private Quad sprite;
  private Rect hitRect;

  ItemClickListener listener;

  final ScoreBoard owner;

  public MenuButton(ScoreBoard owner, int index)
  {
    this.owner = owner;
    this.pressed = false;
    this.scale = 1.0F;
    this.pendingClick = false;
    this.index = index;
    this.sprite = new Quad();
    this.hitRect = new Rect();
  }

  public final void setBounds(float x, float y, float width, float height)
  {
    this.sprite.setRect(x, y, width, height);
    this.hitRect.set((int)x, (int)y, (int)(x + width), (int)(y + height));
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public final void setTexture(int textureId) {
    this.sprite.setTextureId(textureId);
    // Reads owner.texU/texV for this index, so ScoreBoard must fill them before this call; they
    // give the fraction of the power-of-two texture that the text covers.
    this.sprite.setTexCoords(new float[] { 0.0F, 0.0F, 0.0F, this.owner.texV[this.index], this.owner.texU[this.index], this.owner.texV[this.index], this.owner.texU[this.index], 0.0F });
  }

  public final void onTouchDown(int x, int y)
  {
    if (this.hitRect.contains(x, y)) {
      this.pressed = true;
      if (this.listener != null)
        this.listener.onClick();
    }
  }

  public final void onTouchUp(int x, int y)
  {
    if (this.pressed) {
      if (this.hitRect.contains(x, y)) {
        this.pendingClick = true;
      }
      this.pressed = false;
    }
  }

  public final void draw(GL10 gl) {
    gl.glPushMatrix();
    gl.glScalef(this.scale, this.scale, 0.0F);
    // These offsets keep the scaling centred on the button. Example: x=100, width=50, scale=1.25
    // gives dx=100-80+5=25, and the centre 125 maps to 1.25*(125-25)=125.
    float dx = this.x - this.x / this.scale + this.width * (1.0F - 1.0F / this.scale) / 2.0F;
    float dy = this.y - this.y / this.scale + this.height * (1.0F - 1.0F / this.scale) / 2.0F;
    gl.glTranslatef(-dx, -dy, 0.0F);
    this.sprite.draw(gl);
    gl.glPopMatrix();
    if (this.pressed) {
      // A new press before the shrink finishes cancels the earlier pending click; the scale grows
      // about six frames to its 1.38 cap.
      this.pendingClick = false;
      this.scale += 0.0666F;
      if (this.scale >= 1.38F) {
        this.scale = 1.38F;
      }
    } else {
      this.scale -= 0.0666F;
      if (this.scale <= 1.0F) {
        this.scale = 1.0F;
        if (this.pendingClick) {
          this.pendingClick = false;
          if (this.listener != null)
            this.listener.onRelease(this.index);
        }
      }
    }
  }
}
