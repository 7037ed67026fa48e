/*
 * initSDK does nothing here.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the share SDK's set-up: the stand-in share needs nothing set up.
 */
public final class ShareSDK {

	public static void initSDK(Context context) {
	}
}
