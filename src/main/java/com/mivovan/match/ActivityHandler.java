/*
 * Turns numeric message codes into actions on the MainActivity it holds, such as showing or hiding
 * the ad, opening settings, feedback or leaderboards, checking for updates, taking a screenshot,
 * playing sounds and the game-over sequence. Messages run on this handler's looper, so code
 * elsewhere reaches the activity only by posting a code. Sharing first tries OnekeyShare with the
 * score-board screenshot and, if that throws, falls back to a plain-text system share chooser.
 * Each sound case checks soundPlayer for null, so the game runs without sound.
 */
package com.mivovan.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.onekeyshare.OnekeyShare;

final class ActivityHandler extends Handler {
    final MainActivity activity;

    ActivityHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any code outside 101 to 112 falls to default and is ignored.
        switch (message.what) {
        // Game over: the banner shows, the result is shown, and arg1 plus the score go to
        // submitScore.
        case 101:
            activity.showAd();
            //显示结束面板
            activity.scoreBoard.showScore(activity.gameMode, activity.score);
            if (activity.soundPlayer != null)
                activity.soundPlayer.playGameOver();
            MainActivity.submitScore(activity, message.arg1, activity.score);
            break;

        case 102:
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(intent);
            break;

        case 103:
            AdConfig.openFeedback(activity);
            break;

        case 104:
            AdConfig.checkUpdate(activity);
            break;

        case 105:
            shareScore(activity);
            break;

        case 106:
        	MainActivity.showLeaderboards(activity);
        	break;

        case 107:
            // This only asks the score board for a capture; shareScore reads it later through
            // getScreenshot, and a null result there falls back to the launcher icon.
            activity.scoreBoard.requestScreenshot();
            break;

        case 108:
            if (activity.soundPlayer != null)
                activity.soundPlayer.playFall();
            break;
        case 109:
            if (activity.soundPlayer != null)
                activity.soundPlayer.playPoint();
            break;
        case 110:
            if (activity.soundPlayer != null)
                activity.soundPlayer.playClick();
            break;
        case 111:
            activity.showAd();
            break;
        case 112:
            activity.hideAd();
            break;
        default:
            break;
        }

    }

	/**
	 * Fallback share that sends the app name as subject and name, message and store link as one
	 * text through a chooser. FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an
	 * activity, and any failure is only printed.
	 */
	private void shareApp(Context context) {

		try {
			//使用系统分享接口分享应用链接
			String url = AdConfig.isXiaomiMarket() ? "http://app.xiaomi.com/detail/71442"
					: "https://play.google.com/store/apps/details?id=com.mivovan.match";
			String appName = context.getString(R.string.app_name);
			String text = context.getString(R.string.share_app_msg);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, appName);
			intent.putExtra(Intent.EXTRA_TEXT, appName + text + url);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(intent, appName));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * 通过OnekeyShare分享游戏截屏，失败时改用系统分享接口
     */
    public final void shareScore(Context context) {
        // Taken before the try, so a missing screenshot does not trigger the fallback; the null
        // case is handled below.
        Bitmap shareBitmap = activity.scoreBoard.getScreenshot();
        try {
            String gameName = context.getString(R.string.app_name);
            String description = context.getString(R.string.share_app_msg);
            // The store page link is used as the title, page and site URL.
            String storeUrl = AdConfig.isXiaomiMarket() ? "http://app.xiaomi.com/detail/71442" : "https://play.google.com/store/apps/details?id=com.mivovan.match";

            OnekeyShare oks = new OnekeyShare();

            oks.setNotification(R.drawable.ic_launcher, gameName);

            oks.setAddress("12345678901");

            oks.setTitle(gameName);
            oks.setTitleUrl(storeUrl);

            oks.setText(description + storeUrl);

            // 没有截屏时使用应用图标
            oks.setBitmapToShare(shareBitmap == null ? BitmapFactory
                    .decodeResource(context.getResources(),
                            R.drawable.ic_launcher) : shareBitmap);

            oks.setUrl(storeUrl);

            oks.setComment(context.getString(R.string.share));

            oks.setSite(gameName);
            oks.setSiteUrl(storeUrl);

            oks.setSilent(false);
            oks.setDialogMode();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or showing the OnekeyShare dialog drops to the plain
            // system chooser instead.
            shareApp(context);
        }
    }

}
