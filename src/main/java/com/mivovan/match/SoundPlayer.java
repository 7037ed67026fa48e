/*
 * Plays four short effects from a SoundPool. init runs a package and signature check, then starts
 * SoundLoader on a new thread to build the pool and set the ids; until then soundPool is null and
 * plays do nothing. enabled mutes all four plays, and release marks the player released and frees
 * the pool.
 */
package com.mivovan.match;

import android.content.Context;
import android.media.SoundPool;

public final class SoundPlayer {

	/**
	 * Written by SoundLoader, which shares this package.
	 */
	SoundPool soundPool;
	int clickSoundId;
	int pointSoundId;
	int gameOverSoundId;
	int fallSoundId;

	Context context;

	public SoundPlayer(Context context) {
		this.context = context;
	}

	public final void init() {
		try {
			String packageName = context.getPackageName();
			String signature = AdConfig.getSignature(context);
			// 校验包名和签名，不符则结束进程
			if (packageName.length() != 20
					|| !packageName.contains("example")
					|| !(signature.contains("Y0NaCS") || signature.contains("eWGyXR")))
				android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}

		// Samples load on a separate thread so init returns at once.
		new Thread(new SoundLoader(this)).start();
	}

	private boolean enabled = true;

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void playClick() {
		if (enabled) {
			try {
				if (null != soundPool) {
					// Volume 0.5 on both channels, priority 1, no loop, normal rate.
					soundPool.play(clickSoundId, 0.5f, 0.5f, 1, 0, 1.0f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void playPoint() {
		if (enabled) {
			try {
				if (null != soundPool) {
					soundPool.play(pointSoundId, 0.5f, 0.5f, 1, 0, 1.0f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void playGameOver() {
		if (enabled) {
			try {
				if (null != soundPool) {
					soundPool.play(gameOverSoundId, 0.5f, 0.5f, 1, 0, 1.0f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void playFall() {
		if (enabled) {
			try {
				if (null != soundPool) {
					soundPool.play(fallSoundId, 0.5f, 0.5f, 1, 0, 1.0f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Read by SoundLoader under the player's lock; once set, no pool is made.
	 */
	boolean released;

	/**
	 * Synchronized on the player like SoundLoader, so release waits for a load in progress and
	 * frees the pool it built.
	 */
	public final synchronized void release() {
		released = true;
		if (null != soundPool) {
			soundPool.release();
			soundPool = null;
		}
	}

}
