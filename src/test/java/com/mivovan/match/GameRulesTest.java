/*
 * Checks single rules. Some tests build MatchGame, ScoreBoard, MenuScene or SoundPlayer straight
 * on the test Application, and others use GameHost for touches and sign-in. The @Before reset
 * drops PrefsHelper's cached preferences, so bests saved by an earlier test cannot leak in. The
 * last test checks that four constructors or init calls each reach a kill of process 0.
 */
package com.mivovan.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** The rules and branches that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Before
	public void freshPreferences() {
		GameHost.resetStatics();
	}

	@Test
	public void levelsHaveTwoOrThreeLanesAndNoSeventhLevel() {
		MatchGame game = new MatchGame(RuntimeEnvironment.getApplication());
		game.setViewSize(1280, 720);
		// Levels 0 to 2 have two lanes and levels 3 to 5 have three; count and tracks agree.
		int[] lanes = { 2, 2, 2, 3, 3, 3 };
		for (int level = 0; level < 6; level++) {
			game.startLevel(level);
			assertEquals(lanes[level], game.count);
			assertEquals(lanes[level], game.tracks.size());
		}
		try {
			// Level 6 is past the six levels and throws ArrayIndexOutOfBoundsException, so callers
			// keep to levels 0 to 5.
			game.startLevel(6);
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void onlyAStrictlyHigherScoreBecomesTheBest() {
		Application app = RuntimeEnvironment.getApplication();
		ScoreBoard board = new ScoreBoard(app);
		// Level 2 keeps its best under skip_score: 5 is stored, 3 is lower and dropped, 7 replaces
		// it, and hard_score stays 0.
		board.showScore(2, 5);
		board.showScore(2, 3);
		assertEquals(5, PrefsHelper.getLong(app, "skip_score"));
		board.showScore(2, 7);
		assertEquals(7, PrefsHelper.getLong(app, "skip_score"));
		assertEquals(0, PrefsHelper.getLong(app, "hard_score"));
	}

	@Test
	public void aLevelStartsOnlyWhenReleasedOnTheEntryPressed() throws Exception {
		GameHost host = new GameHost();
		// Pressed on entry 0 at (320, 134) and released on entry 1 at (320, 268): nothing starts,
		// and a second lone release starts nothing either.
		host.touch(MotionEvent.ACTION_DOWN, 320, 134);
		host.touch(MotionEvent.ACTION_UP, 320, 268);
		host.touch(MotionEvent.ACTION_UP, 320, 268);
		host.frames(2);
		assertTrue(host.menu().isScrollingIn());
		host.tapLevel(1);
		assertEquals(1, host.activity.gameMode);
		assertFalse(host.menu().isScrollingIn());
	}

	@Test
	public void anIconReportsItsClickOnlyOnceShrunkBack() throws Exception {
		GameHost host = new GameHost();
		// Icon 1 is held for 7 frames; after release, the click comes between 3 and 8 frames
		// later, once the icon has shrunk back.
		host.touch(MotionEvent.ACTION_DOWN, 430, 569);
		host.frames(7);
		host.touch(MotionEvent.ACTION_UP, 430, 569);
		host.frames(3);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		host.frames(5);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
		host.touch(MotionEvent.ACTION_DOWN, 430, 569);
		// Released off the icon, no click comes even after 20 frames.
		host.touch(MotionEvent.ACTION_UP, 430, 200);
		host.frames(20);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
	}

	@Test
	public void practiceShowsTurnLabelsUntilTheStartTap() throws Exception {
		GameHost host = new GameHost();
		host.tapLevel(0);
		Object lane = host.game().tracks.get(0);
		// The lane of level 0 is an AnimatedTile, whose turn labels show until the start tap.
		assertTrue(lane instanceof AnimatedTile);
		assertTrue((Boolean) ReflectionHelpers.getField(lane, "labelsShown"));
		host.tapStart();
		assertFalse((Boolean) ReflectionHelpers.getField(lane, "labelsShown"));
	}

	@Test
	public void scoresGoToTheLevelsLeaderboardOnlyAboveLevelZeroWhenSignedIn() throws Exception {
		GameHost host = new GameHost();
		// While signed out, nothing is sent; once signed in, level 0 is still skipped and level 5
		// goes to leaderboard_extreme_mode.
		MainActivity.submitScore(host.activity, 2, 9);
		host.activity.beginUserInitiatedSignIn();
		MainActivity.submitScore(host.activity, 0, 9);
		assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
		MainActivity.submitScore(host.activity, 5, 9);
		assertEquals("submitScore leaderboard_extreme_mode 9",
				ShadowLog.getLogsForTag("Games").get(0).msg);
	}

	@Test
	public void leaderboardsNotOfferedShowOnlyAnAlert() throws Exception {
		GameHost host = new GameHost();
		// With games not offered, icon 0 only shows the game_login_google_msg alert: no sign-in
		// and no intent.
		host.activity.gamesOffered = false;
		host.tapIcon(0);
		assertFalse(host.activity.isSignedIn());
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		assertEquals(host.activity.getString(R.string.game_login_google_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void eachPackageAndSignatureCheckIsReached() {
		Application app = RuntimeEnvironment.getApplication();
		// The kill record is cleared before each object, so one kill cannot pass the next assert.
		ShadowProcess.clearKilledProcesses();
		new MatchGame(app);
		assertTrue(ShadowProcess.wasKilled(0));
		ShadowProcess.clearKilledProcesses();
		new MenuScene(app);
		assertTrue(ShadowProcess.wasKilled(0));
		ShadowProcess.clearKilledProcesses();
		new ScoreBoard(app);
		assertTrue(ShadowProcess.wasKilled(0));
		ShadowProcess.clearKilledProcesses();
		// SoundPlayer reaches its check in init, not in its constructor.
		new SoundPlayer(app).init();
		assertTrue(ShadowProcess.wasKilled(0));
	}
}
