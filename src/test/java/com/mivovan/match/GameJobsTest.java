/*
 * Plays whole jobs through GameHost. Each test builds a fresh host, taps menu coordinates, draws
 * frames and checks what follows: banner visibility, started intents, SoundPool resources played,
 * saved bests and the lines that Tracker and Games log. Frame counts stand for time at 16 ms each,
 * and logged finds such a line by tag and substring.
 */
package com.mivovan.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The jobs a player does from MainActivity, the game run as its GL host would run it. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Any line under the tag that contains the text counts, so the text need not be the whole
	 * message.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsBannerLoadsSoundsAndTracksTheScreen() throws Exception {
		GameHost host = new GameHost();
		LinearLayout ads = (LinearLayout) host.activity.findViewById(R.id.ads_layout);
		// The banner in ads_layout is the com.google AdView, not the com.qq.e one.
		assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		assertTrue(host.bannerShown());
		assertTrue(host.menu().isScrollingIn());
		assertNotNull(host.activity.soundPlayer.soundPool);
		// Tracker.send logs "screen: " with the name set last, which is what this text matches.
		assertTrue(logged("Analytics", "screen: Main Activity"));
		// A screen closed before its sound loader has run keeps no pool.
		SoundPlayer closed = new SoundPlayer(host.activity);
		closed.release();
		new SoundLoader(closed).run();
		assertNull(closed.soundPool);
	}

	@Test
	public void choosingALevelStartsItAndHidesTheBanner() throws Exception {
		GameHost host = new GameHost();
		// Level 3 is the first level with three lanes, so count 3 also checks the lane table.
		host.tapLevel(3);
		assertEquals(3, host.activity.gameMode);
		assertEquals(3, host.game().count);
		assertFalse(host.menu().isScrollingIn());
		assertFalse(host.bannerShown());
		assertTrue(host.played(R.raw.an));
		assertTrue(logged("Analytics", "screen: Game Mode: 3"));
	}

	@Test
	public void playingScoresTurnsAndEndsASecondAfterARunnerFalls() throws Exception {
		GameHost host = new GameHost();
		host.tapLevel(1);
		host.tapStart();
		// Up to 600 frames, about ten seconds, for the first point.
		for (int i = 0; i < 600 && host.activity.score == 0; i++) {
			host.frames(1);
		}
		assertTrue(host.activity.score > 0);
		assertTrue(host.played(R.raw.zs));

		ScrollingTrack lane = host.game().tracks.get(0);
		Object runner = ReflectionHelpers.getField(lane, "cursor");
		// Two taps in turn set movingBack on the runner of lane 0 and then clear it.
		host.tap(100, 100);
		assertTrue((Boolean) ReflectionHelpers.getField(runner, "movingBack"));
		host.tap(500, 100);
		assertFalse((Boolean) ReflectionHelpers.getField(runner, "movingBack"));

		for (int i = 0; i < 3600 && !host.played(R.raw.fall); i++) {
			host.frames(1);
		}
		assertTrue(host.played(R.raw.fall));
		long score = host.activity.score;
		// 60 frames are 960 ms after the fall: the panel is hidden and the score unchanged; 3 more
		// reach 1008 ms, past one second, and the panel shows.
		host.frames(60);
		assertFalse(host.activity.scoreBoard.isScoreShown());
		assertEquals(score, host.activity.score);
		host.frames(3);
		assertTrue(host.activity.scoreBoard.isScoreShown());
	}

	@Test
	public void gameOverShowsThePanelStoresTheBestAndSubmitsTheScore() throws Exception {
		GameHost host = new GameHost();
		// Signed in first, since scores are submitted only when signed in.
		host.activity.beginUserInitiatedSignIn();
		host.tapLevel(1);
		host.tapStart();
		host.playUntilGameOver();
		long score = host.activity.score;
		assertTrue(score > 0);
		assertTrue(host.bannerShown());
		assertTrue(host.played(R.raw.fail));
		// Level 1 keeps its best under normal_score and submits to leaderboard_normal_mode.
		assertEquals(score, PrefsHelper.getLong(host.activity, "normal_score"));
		assertTrue(logged("Games", "submitScore leaderboard_normal_mode " + score));
		// The screenshot arrives after the panel: it is null at game over and set within 40
		// frames.
		assertNull(host.activity.scoreBoard.getScreenshot());
		host.frames(40);
		assertNotNull(host.activity.scoreBoard.getScreenshot());
	}

	@Test
	public void scorePanelSharesPlaysAgainAndGoesBack() throws Exception {
		GameHost host = new GameHost();
		host.tapLevel(2);
		host.tapStart();
		host.playUntilGameOver();
		host.frames(40);

		// Panel buttons by index: 1 shares, 0 plays the same level again, 2 goes back to the menu.
		host.activity.onRelease(1);
		host.frames(1);
		// OnekeyShare.show wraps ACTION_SEND in a chooser, so the share itself is the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Match", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.mivovan.match"));
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

		host.activity.onRelease(0);
		host.frames(30);
		assertFalse(host.activity.scoreBoard.isScoreShown());
		assertFalse(host.bannerShown());
		assertEquals(2, host.activity.gameMode);
		host.tapStart();
		host.playUntilGameOver();

		host.activity.onRelease(2);
		host.frames(30);
		assertFalse(host.activity.scoreBoard.isScoreShown());
		assertTrue(host.menu().isScrollingIn());
		assertTrue(host.bannerShown());
	}

	@Test
	public void menuIconsOpenLeaderboardsSettingsFeedbackAndTheStorePage() throws Exception {
		GameHost host = new GameHost();
		ShadowActivity shadow = shadowOf(host.activity);
		host.tapIcon(0);
		// While signed out, the first tap on icon 0 only signs in and starts nothing; the second
		// tap opens the leaderboards.
		assertTrue(host.activity.isSignedIn());
		assertNull(shadow.getNextStartedActivity());
		host.tapIcon(0);
		ShadowActivity.IntentForResult ranks = shadow.getNextStartedActivityForResult();
		assertEquals(10886, ranks.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", ranks.intent.getAction());

		// Icons 1 to 3 open the settings, the feedback mail and the store page.
		host.tapIcon(1);
		assertEquals(SettingsActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		host.tapIcon(2);
		Intent mail = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("Match", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		host.tapIcon(3);
		assertEquals("market://details?id=com.mivovan.match",
				shadow.getNextStartedActivity().getDataString());
	}

	@Test
	public void backKeyLeavesThePanelStopsTheGameAndAsksBeforeExit() throws Exception {
		GameHost host = new GameHost();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		host.tapLevel(1);
		host.tapStart();
		host.playUntilGameOver();
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		host.frames(30);
		assertFalse(host.activity.scoreBoard.isScoreShown());
		assertTrue(host.menu().isScrollingIn());

		host.tapLevel(4);
		host.tapStart();
		host.frames(60);
		// Cleared so that the fall check below sees only sounds played after the back press.
		host.clearPlayed();
		assertFalse(host.bannerShown());
		// Back during play stops the game: over 120 frames, nearly two seconds, there is no fall
		// and no panel, and the menu and banner come back.
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		host.frames(120);
		assertTrue(host.menu().isScrollingIn());
		assertTrue(host.bannerShown());
		assertFalse(host.played(R.raw.fall));
		assertFalse(host.activity.scoreBoard.isScoreShown());

		// Back on the menu asks first; the activity finishes only after the positive button.
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		android.app.AlertDialog exit = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit the game?", shadowOf(exit).getMessage().toString());
		assertFalse(host.activity.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.frames(1);
		assertTrue(host.activity.isFinishing());
	}
}
