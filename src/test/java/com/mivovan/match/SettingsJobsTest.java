/*
 * Builds SettingsActivity and ManSelectActivity on their own with Robolectric, fires preference
 * clicks by calling each click listener directly and reads the started intent from the shadow. One
 * test also runs a GameHost beside the settings to show that switches changed there reach a
 * running game at once.
 */
package com.mivovan.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen and the figure picker. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsJobsTest {

	@Before
	public void freshPreferences() {
		GameHost.resetStatics();
	}

	static Intent click(SettingsActivity settings, String key) {
		Preference preference = settings.findPreference(key);
		// Calls the listener without a UI click; a key with no preference or no listener throws
		// NullPointerException.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void settingsRateFeedbackFigureOtherAppAndVersion() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Sound and guide start checked.
		assertTrue(((CheckBoxPreference) settings.findPreference("sound_turn")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("show_game_guide")).isChecked());
		// rate_app and feedback give the same intents as AdConfig's store and feedback helpers.
		assertEquals("market://details?id=com.mivovan.match", click(settings, "rate_app").getDataString());
		assertEquals(Intent.ACTION_SENDTO, click(settings, "feedback").getAction());
		assertEquals(ManSelectActivity.class.getName(),
				click(settings, "launch_select_man").getComponent().getClassName());
		assertEquals("market://details?id=com.example.iplaypiano",
				click(settings, "download_iplaypiano").getDataString());
		assertEquals("Match V2.5.1", settings.findPreference("app_version").getSummary().toString());
	}

	@Test
	public void soundAndGuideSwitchedOffApplyAtOnceToTheRunningGame() throws Exception {
		GameHost host = new GameHost();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((CheckBoxPreference) settings.findPreference("sound_turn")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("show_game_guide")).setChecked(false);

		// Both switches are off before the level starts: no level sound, no game text and no lane
		// labels.
		host.tapLevel(0);
		assertFalse(host.played(R.raw.an));
		assertFalse(host.game().withText);
		assertFalse((Boolean) ReflectionHelpers.getField(host.game().tracks.get(0), "labelsShown"));

		((CheckBoxPreference) settings.findPreference("sound_turn")).setChecked(true);
		// With sound back on, onClick plays the level sound within one frame.
		host.activity.onClick();
		host.frames(1);
		assertTrue(host.played(R.raw.an));
	}

	@Test
	public void figurePickerChecksTheSavedFigureAndSavesTheTappedOne() {
		// Saved before the picker is built, so the picker opens with figure 1 checked.
		PrefsHelper.setSelectedMan(org.robolectric.RuntimeEnvironment.getApplication(), 1);
		ManSelectActivity picker = Robolectric.buildActivity(ManSelectActivity.class).setup().get();
		int[] ids = { R.id.man_0, R.id.man_1, R.id.man_2, R.id.man_3 };
		for (int i = 0; i < 4; i++) {
			ManSelectItemView figure = (ManSelectItemView) picker.findViewById(ids[i]);
			assertNotNull(ReflectionHelpers.getField(figure, "image"));
			// Exactly figure 1 is selected, and every figure has its image.
			assertEquals(i == 1, (Boolean) ReflectionHelpers.getField(figure, "selected"));
		}
		// A tap on figure 2 saves it and closes the picker.
		picker.findViewById(R.id.man_2).performClick();
		assertEquals(2, PrefsHelper.getSelectedMan(picker));
		assertTrue(picker.isFinishing());
	}
}
