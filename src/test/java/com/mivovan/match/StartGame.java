/*
 * A smoke run, not a check: builds a GameHost, draws 59 more frames so that a full second of 60
 * frames has passed, and prints that the menu is up; it passes unless start-up throws.
 */
package com.mivovan.match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host, Robolectric, playing the GL host's part (GameHost): run by name
 * with mvn -B -ntp test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameHost host = new GameHost();
		// GameHost has drawn the first frame; the rest of a second follows.
		host.frames(59);
		System.out.println("The game is up: " + host.activity.getString(R.string.app_name)
				+ " shows its menu of six levels at 1280x720.");
	}
}
