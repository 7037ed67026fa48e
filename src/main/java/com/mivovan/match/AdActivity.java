package com.mivovan.match;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.mivovan.google.games.basegameutils.BaseGameActivity;

/**
 * Base for the game activities. onCreate picks one banner controller, and the lifecycle methods
 * forward to it, so soundController is set only after onCreate.
 */
public abstract class AdActivity extends BaseGameActivity {

	private AbstractSoundController soundController;

	protected final void startSound() {
		soundController.start();
	}

	protected final void stopSound() {
		soundController.playFirst();
	}

	protected final void releaseSound() {
		soundController.playSecond();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		ShareSDK.initSDK(this);

		// Only phones with the Tencent option get TencentBannerAd; tablets and all other cases get
		// AdMobBannerAd.
		if (!getResources().getBoolean(R.bool.is_pad) && AdConfig.useTencentAd())
			soundController = new TencentBannerAd(this);
		else
			soundController = new AdMobBannerAd(this);
	}

	@Override
	protected void onDestroy() {
		// The controller is torn down and paused before the base activity, and resumed after it.
		soundController.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		soundController.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundController.resume();
	}

}
