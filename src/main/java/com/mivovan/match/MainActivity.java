package com.mivovan.match;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.games.Games;

public class MainActivity extends AdActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, ButtonListener, Callback,
		SceneListener, ItemClickListener, StateListener {

	// 主线程 handler
	@SuppressLint("HandlerLeak")
	private final Handler handler = new ActivityHandler(this);

	// 游戏管理
	private MatchGame game;
	// 转场管理
	private MenuScene menu;
	// 积分板
	ScoreBoard scoreBoard;

	// 声音
	SoundPlayer soundPlayer;

	private GameSurfaceView gameView;

	int gameMode = 0;
	// Google games are offered unless this is the Xiaomi market build.
	boolean gamesOffered = !AdConfig.isXiaomiMarket();
	long score = 0;

	/**
	 * Modes are 1-based here: mode 1 uses leaderboardIds[0]. Mode 0 or a signed-out player submits
	 * nothing.
	 */
	static void submitScore(MainActivity activity, int mode, long score) {
		if (mode > 0 && activity.isSignedIn()) {
			String leaderboardId = activity.getString(leaderboardIds[mode - 1]);
			Games.Leaderboards.submitScore(activity.getApiClient(), leaderboardId, score);
		}
	}

	/**
	 * If gamesOffered is false, only an alert is shown. Otherwise signed-in players see all
	 * leaderboards (request code 10886) and others are sent to sign-in.
	 */
	static void showLeaderboards(MainActivity activity) {
		if (activity.gamesOffered) {
			if (activity.isSignedIn()) {
				activity.startActivityForResult(
						Games.Leaderboards.getAllLeaderboardsIntent(activity.getApiClient()), 10886);
			} else {
				activity.beginUserInitiatedSignIn();
			}
		} else {
			activity.showAlert(activity.getString(R.string.game_login_google_msg));
		}
	}

	@Override
	public final void onGameStart() {
		score = 0;
		game.drawScore(score);
	}

	@Override
	public final void onFall(int level) {
		// Ignored while the menu is scrolling in. Tracks stop now, and message 101 carrying the
		// level follows one second later; the back key removes a pending 101.
		if (!menu.isScrollingIn()){
		handler.sendEmptyMessage(108);
		game.stopTracks();
		Message msg = handler.obtainMessage(101);
		msg.arg1 = level;
		handler.sendMessageDelayed(msg, 1000);
		}
	}

	@Override
	public final void onResult(boolean isLevel, int mode) {
		// A level entry starts the level in the given mode; otherwise icons 0..3 each post one
		// message and other values do nothing.
		if (isLevel) {
			gameMode = mode;
			handler.sendEmptyMessage(112);
			menu.scrollOut();
			game.startLevel(mode);

			// 统计游戏的模式
			MApplication me = (MApplication) this.getApplication();

			me.trackScreen("Game Mode: " + mode);

		} else {
			switch (mode) {
			case 0:
				handler.sendEmptyMessage(106);
				break;
			case 1:
				handler.sendEmptyMessage(102);
				break;
			case 2:
				handler.sendEmptyMessage(103);
				break;
			case 3:
				handler.sendEmptyMessage(104);
				break;
			}

		}
	}

	@Override
	public final void onClick() {
		handler.sendEmptyMessage(110);
	}

	@Override
	public final void onTilePassed() {
		// Each finished tile adds one point and redraws the score.
		score++;
		game.drawScore(score);
		handler.sendEmptyMessage(109);
	}

	@Override
	public final void onRelease(int item) {
		// Items: 0 restarts the current mode, 1 posts the exit message, 2 returns to the menu.
		switch (item) {
		// 重来
		case 0:
			game.startLevel(gameMode);
			scoreBoard.restartAnimation();
			handler.sendEmptyMessage(112);
			break;
		// 退出
		case 1:
			handler.sendEmptyMessage(105);
			break;
		// 目录
		case 2:
			menu.reset();
			scoreBoard.restartAnimation();
			break;
		}

	}

	@Override
	public final void onScrolledIn() {
		game.pause();
	}

	@Override
	public final void onAnimationEnd() {
		game.pause();
		// Message 107 fires 200 ms after an animation ends; onAnimationStart cancels it if another
		// animation begins first.
		handler.sendEmptyMessageDelayed(107, 200);
	}

	@Override
	public final void onAnimationStart() {
		handler.removeMessages(107);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Game, menu and score board must exist before GameSurfaceView takes them. The view goes
		// in at index 0 so other children of content_layout stay above it. startAd relies on
		// the controller created in super.onCreate.
		setContentView(R.layout.game_layout);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		PrefsHelper.registerListener(this, this);

		// 初始化游戏管理
		game = new MatchGame(this);
		game.setWithText(PrefsHelper.isShowGameGuide(this));
		game.setListener(this);

		// 初始化转场管理
		menu = new MenuScene(this);
		menu.setItemListener(this);
		menu.setListener(this);

		// 初始化积分板
		scoreBoard = new ScoreBoard(this);
		scoreBoard.setItemListener(this);
		scoreBoard.setListener(this);

		gameView = new GameSurfaceView(this, game, menu,
				scoreBoard);
		((FrameLayout) findViewById(R.id.content_layout)).addView(gameView, 0,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));

		startAd();

		soundPlayer = new SoundPlayer(this);
		soundPlayer.setEnabled(PrefsHelper.isSoundOn(this));
		soundPlayer.init();

		MApplication me = (MApplication) this.getApplication();

		me.trackScreen("Main Activity");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PrefsHelper.unregisterListener(this);
		soundPlayer.release();
		soundPlayer = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (scoreBoard.isScoreShown()) {
				menu.reset();
				scoreBoard.restartAnimation();
				handler.sendEmptyMessage(111);
			} else if (!menu.isScrollingIn()) {
				game.stopTracks();
				menu.scrollIn();
				handler.sendEmptyMessage(111);
				handler.removeMessages(101);
			} else {
				new AlertDialog.Builder(this).setMessage(R.string.exit_msg)
						.setNegativeButton(R.string.cancel, null)
						.setPositiveButton(R.string.ok,
								new ExitDialogListener(this)).create().show();
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPrefs,
			String key) {
		// Only the sound and guide keys are applied live; other keys are ignored.
		if ("sound_turn".equals(key)) {
			soundPlayer.setEnabled(PrefsHelper.isSoundOn(this));
		} else if ("show_game_guide".equals(key)) {
			game.setWithText(PrefsHelper.isShowGameGuide(this));
		}
	}

	/**
	 * Order matters: submitScore reads index mode - 1.
	 */
	static final int[] leaderboardIds = { R.string.leaderboard_normal_mode,
			R.string.leaderboard_rush_mode, R.string.leaderboard_hard_mode,
			R.string.leaderboard_jedi_mode, R.string.leaderboard_extreme_mode };

}
