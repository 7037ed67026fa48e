/*
 * Settings click handler that passes the settings screen to AdConfig.openFeedback and returns
 * false for default handling.
 */
package com.mivovan.match;

import android.preference.Preference;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;
	
	FeedbackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AdConfig.openFeedback(activity);
		return false;
	}

}
