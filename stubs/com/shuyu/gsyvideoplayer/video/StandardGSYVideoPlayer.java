/*
 * Stand-in for GSYVideoPlayer's player view, a renderer that is not rebuilt: a plain view with a
 * thumb, a back and a fullscreen button, that keeps the source it is given. Playback hands on to
 * the shared android.media.MediaPlayer of GSYVideoManager; with thumb play, a tap on the thumb
 * starts it.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private View thumbImageView;
    private boolean thumbPlay;
    private String url;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(backButton);
        addView(fullscreenButton);
    }

    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        view.setOnClickListener(v -> {
            if (thumbPlay) {
                startPlayLogic();
            }
        });
        addView(view, 0);
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void startPlayLogic() {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(GONE);
        }
        GSYVideoManager.instance().play(url);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
    }
}
