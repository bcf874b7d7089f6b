/*
 * Connects VideoMuteActivity's annotated fields and click handlers to the views of its layout, in
 * the manner of ButterKnife binding classes. The constructor looks up each required view and
 * assigns it to the matching field. It then gives the two clickable views debounced listeners that
 * call the activity's methods. unbind reverses all of this and may run only once.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoMuteActivity_ViewBinding implements Unbinder {
  private VideoMuteActivity target;

  private View doExtractView;

  private View backView;

  /**
   * Binds against the window's decor view, so the whole activity hierarchy is searched for the
   * ids.
   */
  public VideoMuteActivity_ViewBinding(VideoMuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoMuteActivity_ViewBinding(final VideoMuteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type. The quoted text names the field
    // in the error raised when it does not.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mute_padding = Utils.findRequiredViewAsType(source, R.id.mute_padding, "field 'mute_padding'", TextView.class);
    target.mute_button = Utils.findRequiredViewAsType(source, R.id.mute_button, "field 'mute_button'", LinearLayout.class);
    target.mute_icon = Utils.findRequiredViewAsType(source, R.id.mute_icon, "field 'mute_icon'", ImageView.class);
    target.mute_text = Utils.findRequiredViewAsType(source, R.id.mute_text, "field 'mute_text'", TextView.class);
    target.previewBar = Utils.findRequiredViewAsType(source, R.id.previewBar, "field 'previewBar'", RecyclerView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    // The view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.doExtract, "method 'doExtract'");
    doExtractView = view;
    // The debouncing listener drops a second tap that arrives while a click is still being
    // handled, so one double tap cannot call doExtract twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_extract_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VideoMuteActivity target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.title = null;
    target.mute_padding = null;
    target.mute_button = null;
    target.mute_icon = null;
    target.mute_text = null;
    target.previewBar = null;
    target.endTime = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes after unbinding.
    doExtractView.setOnClickListener(null);
    doExtractView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
