package com.mivovan.match;

import android.os.Handler;
import android.os.Message;

/**
 * 按消息编号启动对应的轨道
 */
final class GameHandler extends Handler {

    final MatchGame game;

    GameHandler(MatchGame matchGame) {
        game = matchGame;
    }

    /**
     * msg.what is the track index, as sent by StartButton.onPress, and must be below tracks.size().
     */
    @Override
    public final void handleMessage(Message msg) {
        game.tracks.get(msg.what).resume();
    }
}
