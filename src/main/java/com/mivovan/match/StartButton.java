package com.mivovan.match;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

/**
 * 启动游戏按钮，由全屏色块和纹理背景组成
 */
final class StartButton {

    public final float coverColor[];

    private float buttonSize;

    private ColoredRect cover;

    private Quad background;

    private Rect bounds;

    /**
     * Indicates if the button can be tapped
     */
    private boolean active;

    final MatchGame game;

    public StartButton(MatchGame matchGame, float buttonWidth) {
        game = matchGame;
        active = true;

        // This is RGBA at half alpha, drawn over the whole view as a translucent cover.
        coverColor = new float[] { 0.57250f, 0.55686f, 0.5294f, 0.5f };

        buttonSize = buttonWidth;
        background = new Quad();
        cover = new ColoredRect();
        cover.setColor(coverColor);

        bounds = new Rect();
    }

    /**
     * Activates the button for a new level
     */
    public final void activate() {
        active = true;
    }

    /**
     * Sets the size of the view that holds the scene
     * 
     * @param width
     *            The view's width
     * @param height
     *            The view's height
     */
    public final void layout(float width, float height) {
        cover.setRect(0, 0, width, height);
        // The button square is centred in the view. bounds truncates it to ints for the hit test.
        float x = (width - buttonSize) / 2;
        float y = (height - buttonSize) / 2;
        background.setRect(x, y, buttonSize, buttonSize);
        bounds.set((int)x, (int)y, (int)(x + buttonSize), (int)(y + buttonSize));
    }

    /**
     * Sets the background texture
     */
    public final void setTexture(int bgTexture) {
        background.setTextureId(bgTexture);
    }

    /**
     * Draws the button background and the cover
     * 
     * @param gl
     *            The OpenGL ES graphics context
     */
    public final void draw(GL10 gl) {
        if (active) {
            cover.draw(gl);
            background.draw(gl);
        }
    }

    /**
     * Handles screen touches from the user
     * 
     * @param x
     *            The x coordinate on the screen
     * @param y
     *            The y coordinate on the screen
     * @return Whether the button has been tapped
     */
    public final boolean onPress(int x, int y) {

        if (active && bounds.contains(x, y)) {

            // The button is deactivated first, so later taps neither schedule the tracks again nor
            // draw it.
            active = false;
            int delay = (int) game.tracks.get(0).getStartDelay();

            //启动所有轨道
            for (int i = 0; i < game.count; i++) {

                // Track i resumes after i * delay milliseconds, so a delay of 50 gives 0, 50 and
                // 100 ms.
                game.handler.sendEmptyMessageDelayed(i, i * delay);
            }

            //带文字时重置所有轨道
            if (game.withText) {
                // With text, reset() hides the label overlays of each AnimatedTile.
                for (int i = 0; i < game.count; i++) {

                    ScrollingTrack track = game.tracks.get(i);
                    track.reset();
                }
            }
            return true;
        }
        return false;
    }

}
