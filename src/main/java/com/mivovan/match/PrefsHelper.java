/*
 * Stores game settings and per-level scores in the app's default shared preferences, using static
 * helpers. Every method that takes a Context first calls ensurePrefs, which loads and caches the
 * preferences on first use, so any Context can be passed. Writes use commit, which saves
 * synchronously before returning.
 */
package com.mivovan.match;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {
	/**
	 * Null until the first call that passes a Context; after that, every call reuses this
	 * instance.
	 */
	private static SharedPreferences prefs;
	public static final String[] SCORE_KEYS = { "practice_score", "normal_score", "skip_score", "hard_score", "jedi_score", "extreme_score" };
	public static long getLong(Context context, String key) {
		ensurePrefs(context);
		// A key that has never been written reads as 0, so a level with no saved score reports 0.
		return prefs.getLong(key, 0L);
	}
	public static void setSelectedMan(Context context, int value) {
		ensurePrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("current_select_man", value);
		editor.commit();
	}
	public static void registerListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener l) {
		ensurePrefs(context);
		prefs.registerOnSharedPreferenceChangeListener(l);
	}
	public static void putLong(Context context, String key, long value) {
		ensurePrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener l) {
		// There is no Context here to load prefs, so if no other method has run yet, the call is
		// skipped.
		if (prefs != null) {
			prefs.unregisterOnSharedPreferenceChangeListener(l);
		}
	}
	public static boolean isSoundOn(Context context) {
		ensurePrefs(context);
		return prefs.getBoolean("sound_turn", true);
	}
	public static boolean isShowGameGuide(Context context) {
		ensurePrefs(context);
		return prefs.getBoolean("show_game_guide", true);
	}
	public static int getSelectedMan(Context context) {
		ensurePrefs(context);
		return prefs.getInt("current_select_man", 0);
	}
	public static boolean isNoAd(Context context) {
		ensurePrefs(context);
		return prefs.getBoolean("is_no_ad", false);
	}
	private static void ensurePrefs(Context context) {
		if (prefs == null) {
			// The application context is used so the cached preferences do not keep the caller's
			// Context alive.
			prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		}
	}
}
