/*
 * Arguments are ignored, and fetchAd fetches nothing.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Tencent banner: a plain grey View that fills the size its container gives it.
 * No ad is fetched.
 */
public final class AdView extends View {

	public AdView(Activity activity, AdSize size, String appId, String positionId) {
		super(activity);
		setBackgroundColor(0xFF9E9E9E);
	}

	public void fetchAd(AdRequest request) {
	}
}
