/*
 * Settings click handler that opens a store listing through a market: URI.
 */
package com.mivovan.match;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class DownloadAppClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	DownloadAppClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.example.iplaypiano")));
		} catch (final Exception e) {
			// If no app handles the link, the failure is printed and the click ends quietly.
			e.printStackTrace();
		}
		// Returning false leaves the click to default handling.
		return false;
	}

}
