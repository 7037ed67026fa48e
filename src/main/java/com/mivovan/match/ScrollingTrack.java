/*
 * Runs one lane of the game: NoteTiles scroll up, a cursor sprite follows the front tile not yet
 * passed, touches on either half steer it, and the listener hears each passed tile and each frame
 * the cursor is off the lane. layout must run before draw, and both scales must be non-zero. tiles
 * holds every drawn tile; activeTiles holds those not yet passed, front first.
 */
package com.mivovan.match;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class ScrollingTrack {

	// 滚动条
	private AnimatedSprite cursor;
	// 控制器
	private ButtonListener listener;
	// 列表
	private LinkedList<NoteTile> tiles = null;
	/**
	 * Its head is the tile the cursor is aiming for.
	 */
	private LinkedList<NoteTile> activeTiles = null;
	/**
	 * Random side for the first tile; alternate tiles take the other side, and the cursor's
	 * starting direction is set from it.
	 */
	private boolean firstFlag = true;
	/**
	 * Cleared only by resume; while true, draw parks the cursor on the front tile.
	 */
	private boolean paused = true;
	private boolean autoPlay;
	private Rect leftArea = null;
	private Rect rightArea = null;

	private int level;
	
	private float left;
	private float width;
	private float tileSpacing;
	private float tileWidth;
	private float tileHeight;
	private float height;

	public ScrollingTrack(int[] frames, ButtonListener listener, int level,
			boolean autoPlay ) {
		this.level = level;
		this.autoPlay = autoPlay;

		cursor = new AnimatedSprite(frames);
		tiles = new LinkedList<NoteTile>();
		activeTiles = new LinkedList<NoteTile>();
		leftArea = new Rect();
		rightArea = new Rect();

		this.listener = listener;

		// 初始化列表
		for (int i = 0; i < 4; i++) {
			NoteTile tile = new NoteTile(true, autoPlay);
			tiles.add(tile);
			activeTiles.add(tile);
		}

		// random()*2 truncates to 0 or 1, a fair coin.
		if ((int) (Math.random() * 2) == 0)
			firstFlag = true;
		else
			firstFlag = false;

		cursor.setMovingBack(!firstFlag);

	}

	public void layout(float left, float width, float height) {
		this.left = left;
		this.width = width;
		this.height = height;
		// With height 800 and width 400: tiles 200 wide and 40 tall, spaced 400 apart, and a
		// cursor 90 wide and 120 tall.
		tileSpacing = height / 2f;
		tileWidth = width / 2f;
		tileHeight = height / 20f;

		// The touch halves split the lane down its middle over the full height.
		leftArea.set((int) left, 0, (int) (left + width / 2), (int) height);
		rightArea.set((int) (left + width / 2), 0, (int) (left + width),
				(int) height);

		float s = tileHeight * 3;
		cursor.setSize(s * 3 / 4, s);
		cursor.setRange(left, left + width);

		NoteTile end = tiles.peekLast();

		// Tiles are laid out again only while the last tile is one of the four made in the
		// constructor, before any new tile has been added.
		if (end.active) {
			int c = 0;
			for (Iterator<NoteTile> i = tiles.iterator(); i.hasNext(); c++) {
				NoteTile tile = i.next();
				// Even positions take firstFlag and odd ones the opposite; tile c gets bottom
				// (c+1)*tileSpacing before any autoPlay jump.
				tile.flipped = (c % 2 == 0) ? firstFlag : !firstFlag;
				tile.setBounds(left, (c + 1) * tileSpacing, tileWidth,
						tileHeight);
			}
		}

	}

	public void reset() {

	}

	/**
	 * Divides the tile step in draw.
	 */
	private float scale = 0;

	/**
	 * scale and timeScale divide the scroll step in draw and must be non-zero before drawing.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * 1 after resume and 0 after pause; it multiplies both scroll steps.
	 */
	private float speed;

	public final void resume() {

		paused = false;
		stopped = false;

		speed = 1.0f;
	}

	/**
	 * Gates onFall; pause sets it and zeroes speed but leaves paused as it is.
	 */
	private boolean stopped = true;

	public final void pause() {

		stopped = true;
		speed = 0.0f;
	}

	/**
	 * Divides the cursor step in draw.
	 */
	private float timeScale = 0;

	public final void setTimeScale(float timeScale) {
		this.timeScale = timeScale;
	}

	public void draw(GL10 gl) {

		// 最前面的块移出屏幕后，在末尾补一个新块
		NoteTile tile = tiles.peek();

		// Once the front tile's bottom has scrolled past 0 it is dropped, and a new tile goes one
		// spacing below the last tile's current top, on the opposite side.
		if (tile.getBottom() <= 0) {
			tiles.pop();
			NoteTile end = tiles.peekLast();
			tile = new NoteTile(false, autoPlay);
			tile.flipped = !end.flipped;
			tile.setBounds(left, end.getTop() + tileSpacing, tileWidth,
					tileHeight);
			tiles.add(tile);
			activeTiles.add(tile);

		}

		if (!paused) {

			tile = activeTiles.peek();

			// When the target tile's top reaches the cursor's bottom edge, the cursor unfreezes
			// and rests on top of it.
			if (tile.getTop() <= cursor.getBottomEdge()) {
				cursor.setFrozen(false);
				cursor.setPosY(tile.getTop() - cursor.height);
			}

			// Passed when the cursor is wholly right of a left-side tile or wholly left of a
			// right-side tile; the tile then leaves activeTiles.
			if ((tile.flipped && (cursor.getPosX() > tile.x + tile.size))
					|| (!tile.flipped && (cursor.getRightEdge() < tile.x))) {

				activeTiles.pop();
				cursor.setFrozen(true);

				if (listener != null)
					listener.onTilePassed();
			}

			// onFall is sent on every frame that the cursor is off the lane, until pause sets
			// stopped.
			if (cursor.getBottomEdge() < 0 || cursor.getPosY() > height) {
				// 抛出结束信号
				if (!stopped && listener != null)
					listener.onFall(level);

			}

		}
		// 暂停状态下，光标停在第一个块的中间
		else {
			// Tile x 100, size 200 and cursor width 90 put the cursor at x 155.
			tile = activeTiles.peek();

			cursor.setPosX(tile.x + (tile.size - cursor.width) / 2);
			cursor.setPosY(tile.getTop() - cursor.height);
		}

		// 绘制列表
		for (Iterator<NoteTile> i = tiles.iterator(); i.hasNext();) {

			tile = i.next();

			// Per-frame step is height * speed / scale; the cursor uses 1.66 * height * speed /
			// timeScale.
			tile.draw(gl, height * speed / scale);
		}

		// With speed 0 after pause, both steps are zero and nothing moves.
		cursor.draw(gl, height * 1.66f * speed / timeScale);
	}

	/**
	 * Left half sets the cursor moving back, right half clears it; other touches change nothing.
	 */
	public final void onTouch(int x, int y) {

		if (leftArea.contains(x, y)) {
			cursor.setMovingBack(true);
		} else if (rightArea.contains(x, y)) {
			cursor.setMovingBack(false);
		}
	}

	public final float getStartDelay() {
		// With scale 60 this gives 16*60/4 + 18 = 258.
		return 16 * scale / 4 + 18;
	}

}
