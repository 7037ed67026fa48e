/*
 * Answers fixed build questions with constants and offers three helpers: a Base64 SHA-1 of the
 * first signing certificate, and a feedback mail and a store page, both sent through one launcher
 * that swallows a failed start.
 */
package com.mivovan.match;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Build flags of this build (Google Play, English) and the actions shared by the menu and the
 * settings.
 */
public final class AdConfig {

	private static final String FEEDBACK_EMAIL = "feedback@mivovan.com";

	/**
	 * Each flag returns a constant, so a different build choice means changing these bodies, not a
	 * setting.
	 */
	public static boolean isXiaomiMarket() {
		return false;
	}

	public static boolean useTencentAd() {
		return false;
	}

	public static boolean isWideLayout() {
		return true;
	}

	public static boolean isFixedMeasure() {
		return true;
	}

	public static boolean isFastMode() {
		return true;
	}

	/**
	 * Base64 of the SHA-1 digest of the package's first signing certificate, or "" when there is
	 * none.
	 */
	@SuppressWarnings("deprecation")
	public static String getSignature(Context context) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// SHA-1 is required on every Java platform, so the catch mainly covers a failed
			// package lookup or an empty signatures array.
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(signatures[0].toByteArray());
			// Base64.DEFAULT adds a trailing newline, so compare the result with that in mind.
			return Base64.encodeToString(digest.digest(), Base64.DEFAULT);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * An e-mail to the maker, with the app's name as subject.
	 */
	public static void openFeedback(Context context) {
		// ACTION_SENDTO with a mailto Uri offers only apps that handle mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		open(context, intent);
	}

	/**
	 * This app's store page.
	 */
	public static void checkUpdate(Context context) {
		open(context, new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}

	// A missing mail app or store is printed and dropped.
	private static void open(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
