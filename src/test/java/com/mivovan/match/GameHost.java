/*
 * Runs MainActivity under Robolectric as a GL host would. The renderer is taken from the
 * GameSurfaceView by reflection and given its surface calls by hand, and each frame is then one
 * onDrawFrame plus 16 ms of main looper time. Touches reach the view as MotionEvents at the
 * coordinates of a 1280x720 menu, and the sound and banner checks read the SoundPool shadow and
 * the ads_layout visibility.
 */
package com.mivovan.match;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the GL host's part for the tests: starts MainActivity, hands its renderer a 1280x720
 * landscape surface, draws frames 16 ms apart and delivers touches to the GL view.
 */
final class GameHost {

	final MainActivity activity;
	final GameSurfaceView view;
	final GameRenderer renderer;
	final GL10 gl = StandInGL10.create();

	GameHost() throws InterruptedException {
		// Runs before the activity is built, so the activity's first preference read gets this
		// test's Application.
		resetStatics();
		activity = Robolectric.buildActivity(MainActivity.class).create().start().resume()
				.visible().get();
		view = (GameSurfaceView) ((FrameLayout) activity.findViewById(R.id.content_layout))
				.getChildAt(0);
		renderer = ReflectionHelpers.getField(view, "renderer");
		// Same order as a GL thread: created, then sized; 1280x720 is the view that every tap
		// coordinate below assumes.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 1280, 720);
		frames(1);
		// The sounds load on a thread of their own.
		for (int i = 0; i < 500 && activity.soundPlayer.fallSoundId == 0; i++) {
			Thread.sleep(10);
		}
	}

	MatchGame game() {
		return ReflectionHelpers.getField(activity, "game");
	}

	MenuScene menu() {
		return ReflectionHelpers.getField(activity, "menu");
	}

	/** The preferences cached by PrefsHelper belong to the Application of the test that ran first. */
	static void resetStatics() {
		ReflectionHelpers.setStaticField(PrefsHelper.class, "prefs", null);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl);
			// Moves the main looper 16 ms per frame, so 60 frames run about a second of posted
			// work.
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Centre of level entry i: two columns of three on the menu. */
	void tapLevel(int level) {
		// Level 4: column 4/3 = 1 and row 4%3 = 1, so (960, 268); 20 frames then let the choice
		// act.
		tap(320 + 640 * (level / 3), 134 + 134 * (level % 3));
		frames(20);
	}

	/** Centre of icon button i, in the row under the levels. */
	void tapIcon(int icon) {
		tap(new float[] { 209, 430, 849, 1070 }[icon], 569);
		frames(2);
	}

	/** The start button sits in the middle of the view. */
	void tapStart() {
		tap(640, 360);
	}

	/** Draws until the score panel shows, at most a minute of frames. */
	void playUntilGameOver() {
		// Returns without failing if the panel never shows; the test's own assert reports it.
		for (int i = 0; i < 3600 && !activity.scoreBoard.isScoreShown(); i++) {
			frames(1);
		}
	}

	boolean played(int rawId) {
		return shadowOf(activity.soundPlayer.soundPool).wasResourcePlayed(rawId);
	}

	void clearPlayed() {
		shadowOf(activity.soundPlayer.soundPool).clearPlayed();
	}

	boolean bannerShown() {
		return activity.findViewById(R.id.ads_layout).getVisibility() == android.view.View.VISIBLE;
	}
}
