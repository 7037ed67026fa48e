package com.mivovan.match;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制游戏场景并分发触摸事件的渲染器
 */
public final class GameRenderer implements GLSurfaceView.Renderer {

    /**
     * game start menu scene
     */
    private MenuScene menu;
    /**
     * gameover scene
     */
    private ScoreBoard overlay;
    /**
     * match game
     */
    private MatchGame game;
	
    /**
     * All three scenes must be non-null, because every frame and touch uses them without checks.
     */
    public GameRenderer(MatchGame g, MenuScene m, ScoreBoard s) {
		
        game = g;
        menu = m;
        overlay = s;		
	}

    /**
     * user touch screen event distribute
     * 
     * @param event
     *            The motion event
     */
	public final void dispatchTouch(MotionEvent event){
		/**
		 * order：gameover > game menu > game
		 */
        if (overlay.isScoreShown()) {
        	//游戏结束面板显示状态
            overlay.onTouch(event);
        } else if (menu.isScrollingIn()) {
        	//游戏启动控制面板显示状态
        	menu.onTouchEvent(event);
        } else {
        	//平时游戏状态
        	game.onTouch(event);
        }

	}
	
    /**
     * Called to draw the current frame
     * 
     * @param gl
     *            The OpenGL ES graphics context
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
    	//清除屏幕和深度缓存
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        
        // load the model-view identity matrix,载入单位矩阵，在渲染循环除重置坐标系统
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Reset every frame so transforms from the previous frame don't accumulate. Later draws
        // land on top: tiles, then menu, then scoreboard.
        gl.glLoadIdentity();

        // draw 关卡块区域
        game.drawTiles(gl);
        // draw 菜单界面
        menu.draw(gl);
        // draw 得分界面
        overlay.draw(gl);
    }

    /**
     * 当界面大小改变
     * 
     * @param gl
     *            The OpenGL ES graphics context
     * @param width
     *            The width of the current view
     * @param height
     *            The height of the current view
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Sets the current view port to the new size.
        gl.glViewport(0, 0, width, height);

        // Selects the projection matrix
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Resets the projection matrix
        gl.glLoadIdentity();
        // Creates an orthographic projection and multiplies it with the
        // projection matrix
        GLU.gluOrtho2D(gl, 0f, width, height, 0f);

        // Set the new view size
        game.setViewSize(width, height);
        // The projection above maps one unit to one pixel with the origin at the top left and y
        // pointing down, matching the touch coordinates. Layouts therefore use pixel sizes.
        menu.layout(width, height);
        overlay.layout(width, height);
    }

    /**
     * App life cycle
     * 
     * @param gl
     *            The OpenGL ES graphics context
     * @param config
     *            The current GL configuration
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // This runs for every new GL context. Texture ids from an earlier context are invalid, so
        // all textures are loaded again below.
        gl.glClearColor(1f, 1f, 1f, 1f);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

        // The scene is 2D, so draw order alone decides overlap.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        // Standard alpha blending, needed for the half-transparent button cover and the label
        // panels.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDisable(GL10.GL_LIGHTING);
        // Set the texture for the tiles
        int digitTexture = game.loadTextures(gl);
        // Set the textures for the menu and its level labels
        int labelTexture = menu.uploadTextTexture(gl);
        // Set the texture for the scoreboard
        overlay.initTextures(gl, labelTexture, digitTexture);
    }
}
