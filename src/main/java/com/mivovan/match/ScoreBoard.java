/*
 * A game-over panel drawn with OpenGL: a colored background, five text buttons, the score and best
 * digits, a header image and the app-name title, all shifted by scrollY. initTextures fills
 * widthRatios, which layout and showScore read, so it has to run first. showScore places the score
 * rows, saves a new best and starts the slide-in. restartAnimation starts the slide-out. draw
 * renders the panel, advances scrollY by velocity each frame, calls the listener when a slide
 * ends, and can capture the frame into a bitmap.
 */
package com.mivovan.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Process;
import android.view.MotionEvent;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class ScoreBoard
{
  /**
   * Index order matters: 0–2 are the tappable again, share and back buttons; 3 labels the best
   * score and 4 the current score.
   */
  private static final int[] labelIds = { R.string.again, R.string.share, R.string.back, R.string.best, R.string.current_score };
  private static final float[] highlightColor = { 0.8235F, 0.3412F, 0.3412F, 1.0F };
  private float width;
  private float contentHeight;
  private Context context;
  private ColoredRect background;
  private MenuButton[] buttons;
  private String[] labels;
  private float rowHeight;
  private float height;
  private float adHeight;
  private float velocity;
  private float scrollY;
  /**
   * Text width over height for each label, set by initTextures; item heights are multiplied by
   * these to get widths.
   */
  private float[] widthRatios;
  float[] texU;
  float[] texV;
  private Quad headerImage;
  private Quad titleImage;
  private float[] titleTexCoords;
  private float titleAspect;
  private DigitDisplay scoreText;
  private DigitDisplay bestText;
  private boolean scoreShown;
  private SceneListener listener;
  private boolean useFixedMeasure;
  private boolean hidden;
  /**
   * Makes sure onAnimationEnd fires only once for each showScore.
   */
  private boolean pendingShowCallback;
  private boolean screenshotRequested;
  private Bitmap screenshot;
  private int textSize;
  private int textColor;
  private String appName;

  public ScoreBoard(Context context)
  {
    this.titleTexCoords = new float[8];
    this.useFixedMeasure = true;

    this.hidden = true;
    this.pendingShowCallback = true;
    this.screenshotRequested = false;
    this.screenshot = null;
    this.context = context;
    this.useFixedMeasure = AdConfig.isFixedMeasure();
    this.velocity = 0.0F;
    this.scrollY = 0.0F;

    Resources res = context.getResources();
    this.adHeight = res.getDimensionPixelSize(R.dimen.ad_height);
    this.textSize = res.getDimensionPixelSize(R.dimen.menu_textsize);
    this.textColor = res.getColor(R.color.black);
    this.appName = res.getString(R.string.app_name);

    int size = labelIds.length;
    this.labels = new String[size];
    this.widthRatios = new float[size];
    this.texU = new float[size];
    this.texV = new float[size];
    this.buttons = new MenuButton[size];

    for (int i = 0; i < size; i++) {
      this.labels[i] = res.getString(labelIds[i]);
      this.buttons[i] = new MenuButton(this, i);
    }

    this.background = new ColoredRect();
    this.background.setColor(highlightColor);

    this.headerImage = new Quad();
    this.titleImage = new Quad();
    this.scoreText = new DigitDisplay();
    this.bestText = new DigitDisplay();

    // Exit when the app signature does not match
    String sign = AdConfig.getSignature(context);
    if ((!sign.endsWith("2e1K4=\n")) && (!sign.endsWith("Owv/s=\n")))
      Process.killProcess(Process.myPid());
  }

  public final void restartAnimation()
  {
    this.scoreShown = false;
    this.hidden = false;
    // Velocity is negative, so scrollY falls by contentHeight*16/300 per frame. Example:
    // contentHeight 900 gives -48, reaching -900 from 0 in 19 frames.
    this.velocity = (-this.contentHeight * 16.0F / 300.0F);
    if (this.listener != null)
      this.listener.onAnimationStart();
  }

  public final void layout(float width, float height)
  {
    this.width = width;
    // The area reserved for the ad is excluded, and the content is split into nine rows. Example:
    // height 1000 with adHeight 100 gives rowHeight 100, pad ≈5.6 and startY ≈705.6.
    this.contentHeight = (height - this.adHeight);
    this.height = height;
    this.background.setRect(0.0F, 0.0F, width, height);
    this.rowHeight = (this.contentHeight / 9.0F);
    float pad = this.rowHeight / 18.0F;
    float itemHeight = this.rowHeight - pad * 2.0F;
    float startY = this.contentHeight - this.rowHeight * 2.0F + pad;
    float itemWidth1 = itemHeight * this.widthRatios[0];
    float itemWidth2 = itemHeight * this.widthRatios[1];
    float itemWidth3 = itemHeight * this.widthRatios[2];
    float exW = itemWidth1 + itemWidth2 + itemWidth3;
    // The three buttons are separated by two gaps of 1.5 rows each, so the total width is exW plus
    // 3 rows, and px centres it.
    float px = (this.width - (exW + this.rowHeight * 3.0F)) / 2.0F;

    this.buttons[0].setBounds(px, startY, itemWidth1, itemHeight);
    this.buttons[1].setBounds(px + itemWidth1 + this.rowHeight * 1.5F, startY, itemWidth2, itemHeight);
    this.buttons[2].setBounds(px + itemWidth1 + itemWidth2 + this.rowHeight * 3.0F, startY, itemWidth3, itemHeight);

    float headerH = this.rowHeight * 0.75F;
    float headerW = MenuScene.itemAspect * headerH;
    this.headerImage.setRect(pad * 5.0F, pad * 5.0F, headerW, headerH);

    float titleH = headerH * 0.85F;
    float titleW = this.titleAspect * titleH;
    // The title is right-aligned with the same margin of 5 pads that the header uses on the left.
    this.titleImage.setRect(this.width - pad * 5.0F - titleW, pad * 5.0F, titleW, titleH);
  }

  public final void showScore(int type, long score)
  {
    this.scoreShown = true;
    // The slide-in starts offset by content plus ad height and rises by positive velocity until
    // draw clamps it at 0.
    this.scrollY = (-this.contentHeight - this.adHeight);
    this.velocity = (this.contentHeight * 16.0F / 300.0F);
    this.headerImage.setTexCoords(MenuScene.getTextureCoords(type));

    String text = String.valueOf(score);
    int size = text.length();
    float pad2 = this.rowHeight / 20.0F;
    float innerPad = this.rowHeight / 10.0F;
    float itemHeight = this.rowHeight - pad2 * 2.0F;
    float itemWidth = itemHeight * this.widthRatios[4];
    float charWidth = this.rowHeight / 1.46F;

    // A row consists of the label, a two-innerPad gap and then the digits; px centres the whole
    // row. Example: rowHeight 100 and score 1234 give digits 68.5 wide each, about 274 in total.
    float exW = size * charWidth + itemWidth + 2.0F * innerPad;
    float px = (this.width - exW) / 2.0F;
    float py = pad2 * 2.0F + this.rowHeight * 2.0F;

    this.buttons[4].setBounds(px, py, itemWidth, itemHeight);
    this.scoreText.setText(text, px + itemWidth + innerPad * 2.0F, this.rowHeight * 2.0F, charWidth, this.rowHeight);

    // The best score is stored per game type; a score equal to the stored best is not written
    // again.
    long best = PrefsHelper.getLong(this.context, PrefsHelper.SCORE_KEYS[type]);
    if (score > best) {
      best = score;
      PrefsHelper.putLong(this.context, PrefsHelper.SCORE_KEYS[type], score);
    }

    text = String.valueOf(best);
    size = text.length();
    innerPad = this.rowHeight / 10.0F;
    // The best row is smaller, at 0.72 of a row, and sits four rows down.
    itemHeight = this.rowHeight * 0.72F;
    itemWidth = itemHeight * this.widthRatios[3];
    charWidth = itemHeight / 1.46F;

    exW = size * charWidth + itemWidth + 2.0F * innerPad;
    px = (this.width - exW) / 2.0F;
    py = this.rowHeight * 4.0F;

    this.buttons[3].setBounds(px, py, itemWidth, itemHeight);
    this.bestText.setText(text, px + itemWidth + innerPad * 2.0F, py, charWidth, itemHeight);

    this.hidden = false;
    // Re-arms the end callback so that draw reports this slide-in once.
    this.pendingShowCallback = true;
  }

  public final void onTouch(MotionEvent event)
  {
    int x;
    int y;
    // Only down and up are handled; all other actions are ignored. A cancelled press stays pressed
    // until the next up.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      x = (int)event.getX();
      y = (int)event.getY();
      // Only the first three buttons get touches; indices 3 and 4 are display-only labels.
      for (int i = 0; i < 3; i++)
        this.buttons[i].onTouchDown(x, y);
    }
    else if (event.getAction() == MotionEvent.ACTION_UP) {
      x = (int)event.getX();
      y = (int)event.getY();
      for (int i = 0; i < 3; i++)
        this.buttons[i].onTouchUp(x, y);
    }
  }

  public final void setListener(SceneListener listener) {
    this.listener = listener;
  }

  public final void setItemListener(ItemClickListener listener) {
    int size = labelIds.length;
    for (int i = 0; i < size; i++)
      this.buttons[i].listener = listener;
  }

  public final void draw(GL10 gl)
  {
    // While hidden, nothing is drawn and scrollY does not advance.
    if (this.hidden) {
      return;
    }
    gl.glPushMatrix();
    gl.glTranslatef(0.0F, this.scrollY, 0.0F);
    this.background.draw(gl);
    int size = labelIds.length;
    for (int i = 0; i < size; i++) {
      this.buttons[i].draw(gl);
    }
    this.scoreText.draw(gl);
    this.bestText.draw(gl);
    this.headerImage.draw(gl);
    this.titleImage.draw(gl);
    gl.glPopMatrix();
    // scrollY moves after drawing, so each frame shows the position from before its step.
    this.scrollY += this.velocity;
    // The slide-in stops at 0 and notifies once. The slide-out stops at -contentHeight and hides
    // the panel until showScore or restartAnimation clears hidden.
    if ((this.scoreShown) && (this.scrollY >= 0.0F)) {
      this.scrollY = 0.0F;
      this.velocity = 0.0F;

      if ((this.pendingShowCallback) && (this.listener != null)) {
        this.listener.onAnimationEnd();
      }
      this.pendingShowCallback = false;
    } else if ((!this.scoreShown) && (this.scrollY <= -this.contentHeight)) {
      this.scrollY = (-this.contentHeight);
      this.velocity = 0.0F;
      this.hidden = true;
    }

    // The capture covers the full width×height surface after the panel has been drawn in this
    // frame.
    if (this.screenshotRequested) {
      int screenW = (int)this.width;
      int screenH = (int)this.height;
      int[] colors = new int[screenW * screenH];
      int[] colors2 = new int[screenW * screenH];
      IntBuffer ib = IntBuffer.wrap(colors);
      ib.position(0);
      gl.glReadPixels(0, 0, screenW, screenH, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
      // Flip rows vertically and swap red/blue to get ARGB pixels
      for (int y = 0; y < screenH; y++)
        for (int x = 0; x < screenW; x++)
        {
          int pix = colors[(y * screenW + x)];
          int pb = pix >> 16 & 0xFF;
          int pr = pix << 16 & 0xFF0000;
          // The mask keeps alpha and green in place and swaps the bytes at bits 0–7 and 16–23.
          int pix1 = pix & 0xFF00FF00 | pr | pb;
          colors2[((screenH - y - 1) * screenW + x)] = pix1;
        }

      this.screenshot = Bitmap.createBitmap(colors2, screenW, screenH, Bitmap.Config.ARGB_8888);
      System.out.println("canScreenshot: ");

      this.screenshotRequested = false;
    }
  }

  public final void initTextures(GL10 gl, int labelTexture, int digitTexture)
  {
    for (int i = 0; i < labelIds.length; i++) {
      String label = this.labels[i];
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(this.textSize);
      paint.setColor(this.textColor);
      Rect bounds = new Rect();
      paint.getTextBounds(label, 0, label.length(), bounds);
      float width = bounds.right + bounds.left;
      // The first three buttons share the height of "Again"
      if ((this.useFixedMeasure) && (i < 3)) {
        bounds = new Rect();
        paint.getTextBounds("Again", 0, "Again".length(), bounds);
      }
      float height = bounds.height();
      float baseline = -bounds.top;
      int textureW = GlUtils.nextPowerOfTwo((int)width);
      int textureH = GlUtils.nextPowerOfTwo((int)height);

      // Example: text 150×40 px goes into a 256×64 texture, giving widthRatio 3.75, texU ≈0.586
      // and texV 0.625.
      this.widthRatios[i] = (width / height);
      this.texU[i] = (width / textureW);
      this.texV[i] = (height / textureH);

      Bitmap bitmap = Bitmap.createBitmap(textureW, textureH, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // Drawing at baseline -top puts the top of the text on the first row of the bitmap.
      canvas.drawText(label, 0.0F, baseline, paint);

      int textureId = GlUtils.loadTextureBitmap(gl, bitmap);
      this.buttons[i].setTexture(textureId);
    }
    this.scoreText.setTextureId(digitTexture);
    this.bestText.setTextureId(digitTexture);

    this.headerImage.setTextureId(labelTexture);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(this.textSize);
    paint.setColor(this.textColor);
    Rect bounds = new Rect();
    paint.getTextBounds(this.appName, 0, this.appName.length(), bounds);
    float width = bounds.right + bounds.left;
    float height = bounds.bottom - bounds.top;
    int textureW = GlUtils.nextPowerOfTwo((int)width);
    int textureH = GlUtils.nextPowerOfTwo((int)height);
    this.titleAspect = (width / height);
    Bitmap bitmap = Bitmap.createBitmap(textureW, textureH, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawText(this.appName, 0.0F, -bounds.top, paint);
    float tWidth = width / textureW;
    float tHeight = height / textureH;
    // The texture corners use the same order as MenuButton.setTexture.
    this.titleTexCoords[0] = 0.0F;
    this.titleTexCoords[1] = 0.0F;
    this.titleTexCoords[2] = 0.0F;
    this.titleTexCoords[3] = tHeight;
    this.titleTexCoords[4] = tWidth;
    this.titleTexCoords[5] = tHeight;
    this.titleTexCoords[6] = tWidth;
    this.titleTexCoords[7] = 0.0F;
    this.titleImage.setTextureId(GlUtils.loadTextureBitmap(gl, bitmap));
    this.titleImage.setTexCoords(this.titleTexCoords);
  }

  public final boolean isScoreShown() {
    return this.scoreShown;
  }

  /**
   * The capture happens on the next draw while the panel is visible; getScreenshot returns null
   * until then.
   */
  public final void requestScreenshot() {
    if (this.screenshot != null) {
      this.screenshot.recycle();
      this.screenshot = null;
    }
    this.screenshotRequested = true;
  }

  public final Bitmap getScreenshot() {
    return this.screenshot;
  }
}
