/*
 * Settings click handler that opens ManSelectActivity, where a character image is picked, and
 * returns false so default preference handling still runs.
 */
package com.mivovan.match;

import android.content.Intent;
import android.preference.Preference;

final class LaunchManSelectClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	LaunchManSelectClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, ManSelectActivity.class);
		activity.startActivity(intent);
		return false;
	}
}
