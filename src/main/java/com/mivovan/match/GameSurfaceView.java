package com.mivovan.match;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * GLSurfaceView that renders the scene
 */
public final class GameSurfaceView extends GLSurfaceView {

    /**
     * The renderer callback
     */
    private GameRenderer renderer;

    /**
     * Creates a new GLSurfaceView
     * 
     * @param context
     *            The current app context
     */
    public GameSurfaceView(Context context, MatchGame g, MenuScene m, ScoreBoard b) {
        super(context);
        // Set the Renderer for drawing on the GLSurfaceView with screen touch
        // event
        setClickable(true);
        renderer = new GameRenderer(g, m, b);
        // setRenderer starts the GL thread, so renderer callbacks run there while onTouchEvent
        // runs on the UI thread.
        setRenderer(renderer);
    }

    /**
     * Called when a user touches the screen
     * 
     * @param event
     *            The motion event
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        renderer.dispatchTouch(event);
        // Returning true consumes every event, so the view keeps receiving the later pointer
        // events of a gesture.
        return true;
    }
}
