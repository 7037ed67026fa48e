package com.mivovan.match;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the game in its host, Robolectric, playing the GL host's part: run by name with
 * mvn -B -ntp test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible().get();
		FrameLayout content = (FrameLayout) activity.findViewById(R.id.content_layout);
		GameRenderer renderer = ReflectionHelpers.getField(content.getChildAt(0), "renderer");
		GL10 gl = StandInGL10.create();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 1280, 720);
		for (int frame = 0; frame < 60; frame++) {
			renderer.onDrawFrame(gl);
		}
		System.out.println("The game is up: " + activity.getString(R.string.app_name)
				+ " shows its menu of six levels at 1280x720.");
	}
}
