package com.mivovan.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Process;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 关卡场景：轨道、分隔条、启动按钮和计分器
 */
public final class MatchGame {
    /**
     * 按钮标签字符串的字符串ID
     */
    private static final int labelIds[];

    /**
     * 各图标风格对应的第一张方块图标
     */
    private static final int[] iconFirst = { R.drawable.match_ic_0,
            R.drawable.match_ic_red_0, R.drawable.match_ic_he_0,
            R.drawable.match_ic_green_0 };
    /**
     * 各图标风格对应的第二张方块图标
     */
    private static final int[] iconSecond = { R.drawable.match_ic_1,
            R.drawable.match_ic_red_1, R.drawable.match_ic_he_1,
            R.drawable.match_ic_green_1 };

    /**
     * 关卡对应的轨道数量
     */
    private static final int[] matchCounts = { 2, 2, 2, 3, 3, 3 };

    /**
     * Per-level rotation flag passed to each track
     */
    private static final boolean[] hasRotation = { false, true, true, true,
            true, true };

    /**
     * Indicates which levels should start with a scroll animation
     */
    private static final boolean[] hasAnimation = { false, true, true, false,
            true, true };

    /**
     * 关卡对应的轨道起始位置、轨道大小与最终位置
     */
    private static final float[] initialOffsets, tileSizes, minOffsets;

    static {
        // Index 0 is drawn on the top row of the label texture and index 1 on the row below it.
        labelIds = new int[] {
                R.string.turn_left, R.string.turn_right, };

        // These are indexed by level 0..5, like the other per-level arrays, so all must keep the
        // same length. A level outside that range throws in startLevel.
        initialOffsets = new float[] { 186, 158, 127, 156, 178, 168 };
        tileSizes = new float[] { 168, 158, 126, 153, 178, 168 };
        minOffsets = new float[] { 186, 66, 58, 156, 110, 98 };

    }

    /**
     * 轨道列表
     */
    ArrayList<ScrollingTrack> tracks;
    /**
     * 轨道数量
     */
    int count = 0;

    /**
     * 轨道之间的分隔条的列表
     */
    private ArrayList<ColoredRect> panels = null;

    /**
     * Indicates if the renderer should not draw the scene
     */
    private boolean paused = true;

    /**
     * Indicates if the current level triggers a scrolling animation when it
     * starts
     */
    private boolean scrolling = false;

    /**
     * 轨道移动的当前位置
     */
    private float scrollPos = 0;
    /**
     * 轨道移动的最终位置
     */
    private float scrollTarget = 0;
    /**
     * 关卡块纹理
     */
    private int[] textureIds = null;

    /**
     * 用来区分方块上除了图标是否有文字
     */
    boolean withText = false;

    /**
     * 启动关卡按钮
     */
    private StartButton board;
    /**
     * 计分器
     */
    private DigitDisplay scoreView;

    /**
     * 关卡事件监听器
     */
    private ButtonListener listener;

    //方块文字参数
    private float[] texScale = new float[3];
    private int textSize;
    private int textColor;
    //View size
    private float viewWidth, viewHeight;

    //app context
    private Context context;
    //context resources
    private Resources resources;

    /**
     * 按延时逐个启动轨道
     */
    final Handler handler = new GameHandler(this);

    /**
     * textureIds is filled by loadTextures, and startLevel passes this same array to every track.
     */
    public MatchGame(Context context) {

    	this.context = context;

    	resources = context.getResources();

        panels = new ArrayList<ColoredRect>();
        tracks = new ArrayList<ScrollingTrack>();
        textureIds = new int[4];

        //启动按钮的宽度
        float size = resources.getDimensionPixelSize(R.dimen.game_start_bt_width);

        textSize = resources.getDimensionPixelSize(R.dimen.menu_textsize);
        textColor = resources.getColor(R.color.black);

        board = new StartButton(this, size);
        scoreView = new DigitDisplay();
        //验证包签名，否则杀进程
        try {
            String pkg = context.getPackageName();
            String sign = AdConfig.getSignature(context);
            // Ends the process when the package name is not 20 characters long, lacks "homesky",
            // or the signature starts with neither prefix. Any exception thrown during the check
            // is swallowed and the game carries on.
            if (pkg.length() != 20 || !pkg.contains("homesky") || !((sign.startsWith("fIsHhe") || sign.startsWith("hWMOl8")))) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载纹理
     * @param gl
     * @return 数字纹理
     */
    public final int loadTextures(GL10 gl) {
    	//读取所选的方块图标风格
        int selected_man = PrefsHelper.getSelectedMan(context);
        //关卡块纹理
        textureIds[0] = GlUtils.loadTextureResource(gl, resources, iconFirst[selected_man]);
        // selected_man indexes iconFirst and iconSecond, so it must stay within 0..3.
        textureIds[1] = GlUtils.loadTextureResource(gl, resources, iconSecond[selected_man]);

        //创建左右标签文字纹理
        if (withText) {
            String label0 = resources.getString(labelIds[0]);
            String label1 = resources.getString(labelIds[1]);

            //构建文字画笔
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(0.68f * textSize);
            textPaint.setColor(textColor);

            //计算文字矩形
            Rect bounds = new Rect();
            // Only label1 is measured, and label0 is drawn into the same row size without its own
            // width check.
            textPaint.getTextBounds(label1, 0, label1.length(), bounds);
            int textWidth = bounds.right + bounds.left;
            int textHeight = bounds.bottom - bounds.top;
            //计算容纳两行文字所需的纹理宽和高
            int bitmapSize1 = GlUtils.nextPowerOfTwo(textWidth);
            // The two rows are stacked, so the height must cover 2 * textHeight. For example,
            // width 100 and height 30 give a 128x64 bitmap, with texScale = 3.33, 0.78 and 0.94.
            int bitmapSize2 = GlUtils.nextPowerOfTwo(2 * textHeight);
            Bitmap textBitmap = Bitmap.createBitmap(bitmapSize1, bitmapSize2, Bitmap.Config.ARGB_8888);

            //文字宽高比，以及文字在纹理中所占的宽、高比例
            texScale[0] = textWidth * 1f / textHeight;
            texScale[1] = textWidth * 1f / bitmapSize1;
            texScale[2] = 2 * textHeight * 1f / bitmapSize2;

            //画布
            Canvas canvas = new Canvas(textBitmap);
            //画标签
            canvas.drawText(label0, 0, -bounds.top, textPaint);
            // bounds.top is negative, the ascent above the baseline. The first baseline at
            // -bounds.top puts the glyph tops at y = 0, and the second row sits one textHeight
            // lower.
            int y = textHeight - bounds.top;
            canvas.drawText(label1, 0, y, textPaint);

            //left/right labels
            // The tracks hold this same array, so they see the label texture too.
            textureIds[2] = GlUtils.loadTextureBitmap(gl, textBitmap);

        }

        int bgTexture = GlUtils.loadTextureResource(gl, resources, R.drawable.start_bg);
        int digitTexture = GlUtils.loadTextureResource(gl, resources, R.drawable.number);

        //设置启动按钮纹理
        board.setTexture(bgTexture);
        //设置计分器纹理
        scoreView.setTextureId(digitTexture);

        // This is returned so the renderer can hand the digit texture to the scoreboard as well.
        return digitTexture;

    }

    /**
     * 暂停所有轨道
     */
    public final void stopTracks() {
        // Only the first count entries belong to the current level.
        for (int i = 0; i < count; i++) {
            ScrollingTrack track = tracks.get(i);
            track.pause();
        }
    }

    /**
     * Sets the size of the view that draws the GL scene
     * 
     * @param width
     *            The view's width
     * @param height
     *            The view's height
     */
    public final void setViewSize(float width, float height) {
        // This must run before startLevel, because the layout there divides these sizes.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Starts a new game/level
     * 
     * @param level
     *            Game level that decides the layout and animation parameters
     */
    public final void startLevel(int level) {

    	//根据关卡更新移动轨道信息
        scrolling = hasAnimation[level];//该关卡运行移动画面
        scrollPos = initialOffsets[level];//初始位置
        scrollTarget = minOffsets[level];//最终位置
        count = matchCounts[level];//轨道数量

        //清空列表，根据关卡设置移动轨道信息
        tracks.clear();
        panels.clear();
        // Level 0 uses AnimatedTile, which extends ScrollingTrack.
        if (level > 0) {

            for (int i = 0; i < count; i++) {
                tracks.add(new ScrollingTrack(textureIds, listener, level, hasRotation[level]));
            }
        } else {
        	//第0关使用可显示文字标签的轨道
            for (int i = 0; i < count; i++) {
                tracks.add(new AnimatedTile(textureIds, listener, level, hasRotation[level], withText, texScale));
            }
        }

        // count tracks have count - 1 dividers between them.
        for (int i = 0; i < count - 1; i++) {
        	//构建黑色分隔条
            ColoredRect panel = new ColoredRect();
            panel.setColor(ColoredRect.blackColor);
            panels.add(panel);
        }

        //轨道大小
        float size = tileSizes[level];

        //将每个轨道的动画位置，设置为当前位置
        for (int i = 0; i < count; i++) {
            ScrollingTrack track = tracks.get(i);
            track.setScale(scrollPos);
            track.setTimeScale(size);
        }

        //计算方块大小
        float tileSize = viewWidth / count - 5;

        //设置中部黑条
        for (int i = 0; i < count - 1; i++) {
            ColoredRect panel = panels.get(i);
            // Tracks are tileSize wide with 10 px gaps. For example, viewWidth 720 and count 3
            // give tileSize 235, tracks at x = 0, 245 and 490, and dividers at x = 235 and 480.
            panel.setRect(tileSize * (i + 1) + (i * 10), 0, 10, viewHeight);
        }

        //设置轨道大小
        for (int i = 0; i < count; i++) {
            ScrollingTrack track = tracks.get(i);
            track.layout((tileSize + 10) * i, tileSize, viewHeight);
        }

        //设置按钮大小和纹理
        board.layout(viewWidth, viewHeight);
        // This re-arms the start button, which onPress disables after a tap.
        board.activate();

        //通知监听器关卡开始
        if (listener != null)
            listener.onGameStart();

        //所有准备工作完成之后，开始关卡
        paused = false;
    }

    /**
     * 更新计分显示
     * 
     * @param score
     *            The score
     */
    public final void drawScore(long score) {
        String s = String.valueOf(score);
        int length = s.length();
        // The score height is a tenth of the view height, and the text is right-aligned. For
        // example, height 1280 gives size 128, charSize ≈ 87.7 and margin ≈ 41.
        float size = viewHeight / 10;
        float charSize = size / 1.46f;
        float margin = size * 0.32f;
        float leftBounds = viewWidth - length * charSize - margin;
        //更新计分器字符串
        scoreView.setText(s, leftBounds, margin, charSize, size);

        // Each call steps 2.666 while scrollPos >= scrollTarget, so the position can end up to one
        // step below the target.
        if (scrolling) {
            //未到最终位置时继续移动
            if (scrollPos >= scrollTarget)
                scrollPos -= 2.666f;

            //更新轨道动画位置
            for (int i = 0; i < count; i++) {
                ScrollingTrack track = tracks.get(i);
                track.setScale(scrollPos);
                track.setTimeScale(scrollPos);
            }
        }
    }

    /**
     * 触摸屏幕事件分发
     * 
     * @param event
     *            The motion event
     */
    public final void onTouch(MotionEvent event) {
        // Check the kind of event
        int action = event.getAction();
        //对触摸屏幕事件进行分发
        switch (action & MotionEvent.ACTION_MASK) {
        //第一个手指按下
        case MotionEvent.ACTION_DOWN:
            // The start button gets the first finger before the tracks do, and a touch it consumes
            // never reaches a track.
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (!board.onPress(x, y))
                for (int i = 0; i < count; ++i) {

                    ScrollingTrack track = tracks.get(i);
                    track.onTouch(x, y);
                }
            break;
        //其他手指按下
        case MotionEvent.ACTION_POINTER_DOWN:
            // The upper byte of the action holds the pointer index. Extra fingers bypass the start
            // button.
            int touch = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            x = (int) event.getX(touch);
            y = (int) event.getY(touch);
            for (int i = 0; i < count; ++i) {

                ScrollingTrack track = tracks.get(i);
                track.onTouch(x, y);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Sets the callback interface that listens for GL event
     * 
     * @param listener
     *            The listener
     */
    public final void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Indicates if the tiles have text on top of their colors
     * 
     * @param withText
     */
    public final void setWithText(boolean withText) {
        this.withText = withText;
    }

    /**
     * 停止绘制关卡场景
     */
    public final void pause() {
        // Setting paused makes drawTiles draw nothing until the next startLevel.
        paused = true;
    }

    /**
     * Draw the GL components of the game
     * 
     * @param gl
     *            The OpenGL ES graphics context
     */
    public final void drawTiles(GL10 gl) {
        // Check if the renderer should renderer the scene
        if (paused)
            return;

        //绘制中部黑条
        for (int i = 0; i < count - 1; i++) {
            ColoredRect panel = panels.get(i);
            panel.draw(gl);
        }

        //绘制轨道
        for (int i = 0; i < count; i++) {

            ScrollingTrack track = tracks.get(i);
            track.draw(gl);
        }

        //绘制启动按钮
        board.draw(gl);
        //绘制计分器
        scoreView.draw(gl);

    }


}
