/*
 * Sets up each game screen: the screen stays on, volume keys control music, ShareSDK is
 * initialised, and one banner controller is created. Subclasses drive the banner through the three
 * final helpers.
 */
package com.mivovan.match;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.mivovan.google.games.basegameutils.BaseGameActivity;

/**
 * Base for the game activities. onCreate picks one banner controller, and the lifecycle methods
 * forward to it, so adController is set only after onCreate.
 */
public abstract class AdActivity extends BaseGameActivity {

	private AbstractSoundController adController;

	protected final void startAd() {
		adController.start();
	}

	protected final void showAd() {
		adController.show();
	}

	protected final void hideAd() {
		adController.hide();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		ShareSDK.initSDK(this);

		// On a pad the first check fails, so useTencentAd is not even called and the AdMob banner
		// is used.
		if (!getResources().getBoolean(R.bool.is_pad) && AdConfig.useTencentAd())
			adController = new TencentBannerAd(this);
		else
			adController = new AdMobBannerAd(this);
	}

	@Override
	protected void onDestroy() {
		// The banner is torn down before the activity's own teardown.
		adController.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause reaches the banner before super.onPause, and resume after super.onResume.
		adController.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adController.resume();
	}

}
