/*
 * Preference screen loaded from R.xml.settings: four entries get click handlers, the version entry
 * shows the app name with its version, and a screen view is logged. Each key looked up here must
 * exist in that XML.
 */
package com.mivovan.match;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);

		Preference preference = this.findPreference("rate_app");
		preference.setOnPreferenceClickListener(new RateAppClickListener(this));

		preference = this.findPreference("feedback");
		preference
				.setOnPreferenceClickListener(new FeedbackClickListener(this));

		preference = this.findPreference("launch_select_man");
		preference
				.setOnPreferenceClickListener(new LaunchManSelectClickListener(
						this));

		preference = this.findPreference("download_iplaypiano");
		preference
				.setOnPreferenceClickListener(new DownloadAppClickListener(this));

		preference = this.findPreference("app_version");
		String title = getString(R.string.app_name);
		try {
			// versionName X shows as the app name, then " V", then X.
			PackageInfo pkgInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			preference.setSummary(title + " V" + pkgInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, a fixed version string is shown instead.
			preference.setSummary(title + " V2.5.1");
		}

		// 记录 Settings
		MApplication me = (MApplication) this.getApplication();
		// Logged in onCreate, so each time the screen is created counts again.
		me.trackScreen("Settings Activity");
	}
}
