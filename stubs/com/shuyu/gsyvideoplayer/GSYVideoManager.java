/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the shared
 * player state. One android.media.MediaPlayer plays at a time; mute and release act on it.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private MediaPlayer player;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Plays the file at url in place of what played before; starts once it is prepared. */
    public void play(String url) {
        releaseAllVideos();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            Log.w("GSYVideoManager", "cannot play " + url, e);
            mediaPlayer.release();
            return;
        }
        player = mediaPlayer;
        setNeedMute(needMute);
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.prepareAsync();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) {
            float volume = needMute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.player != null) {
            INSTANCE.player.release();
            INSTANCE.player = null;
        }
    }
}
