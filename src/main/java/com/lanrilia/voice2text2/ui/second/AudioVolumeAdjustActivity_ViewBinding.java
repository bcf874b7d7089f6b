/*
 * Connects AudioVolumeAdjustActivity's player, seek bar and title fields and its two click methods
 * to views in the activity's layout, and clears them again in unbind. Building it does every
 * lookup at once, so a missing id fails when the activity binds, not at first use.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.TickSeekBar;

public class AudioVolumeAdjustActivity_ViewBinding implements Unbinder {
  private AudioVolumeAdjustActivity target;

  private View view7f0a0112;

  private View view7f0a006c;

  /**
   * Looks views up from the window's decor view, covering the whole activity layout.
   */
  public AudioVolumeAdjustActivity_ViewBinding(AudioVolumeAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioVolumeAdjustActivity_ViewBinding(final AudioVolumeAdjustActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TickSeekBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doExtract, "method 'doExtract'");
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doExtract(v);
      }
    });
    // The back button calls back(), which takes no view, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.audio_extract_back, "method 'back'");
    view7f0a006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AudioVolumeAdjustActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.seekBar = null;
    target.title = null;

    // The listeners are removed so the buttons no longer call into the activity after unbind.
    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a006c.setOnClickListener(null);
    view7f0a006c = null;
  }
}
