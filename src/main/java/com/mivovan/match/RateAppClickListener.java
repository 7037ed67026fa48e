package com.mivovan.match;

import android.preference.Preference;

final class RateAppClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	RateAppClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning false keeps the default preference click handling.
	 */
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AdConfig.checkUpdate(activity);
		return false;
	}

}
