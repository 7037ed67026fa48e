/*
 * Signs in at once, offline, unlike the helper, which connects to Play Games.
 */
package com.mivovan.google.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Google Play games sign-in helper activity. There is no sign-in server here:
 * the player starts signed out, and the player's own request signs in at once.
 */
public abstract class BaseGameActivity extends Activity {

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private boolean signedIn = false;

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
