package com.mivovan.match;

import android.media.AudioManager;
import android.media.SoundPool;

final class SoundLoader implements Runnable {

	final SoundPlayer player;

	SoundLoader(SoundPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		// Only one stream, so one effect plays at a time. The pool is assigned before the loads,
		// so plays can reach it while samples are still loading. Holding the player keeps
		// release() from running in between; after it, no pool is made.
		synchronized (player) {
			if (player.released) {
				return;
			}
			player.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			player.clickSoundId = player.soundPool.load(player.context, R.raw.an, 1);
			player.pointSoundId = player.soundPool.load(player.context, R.raw.zs, 1);
			player.gameOverSoundId = player.soundPool.load(player.context, R.raw.fail, 1);
			player.fallSoundId = player.soundPool.load(player.context, R.raw.fall, 1);
		}
	}

}
