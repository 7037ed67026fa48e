package com.mivovan.match;

import android.app.Activity;

/**
 * The banner ad that AdActivity drives; resume and pause default to doing nothing.
 */
public abstract class AbstractSoundController {
	protected Activity activity;

	public AbstractSoundController(Activity activity) {
		this.activity = activity;
	}

	public abstract void start();

	public void resume() {
	}

	public void pause() {
	}

	public abstract void destroy();

	public abstract void show();

	public abstract void hide();
}
