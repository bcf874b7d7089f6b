/*
 * Connects AudioExtractActivity's annotated fields and click methods to views in its layout, and
 * undoes that in unbind. Building it looks up four views and puts click listeners on the extract
 * and back buttons. unbind clears those fields and listeners and may run only once.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AudioExtractActivity_ViewBinding implements Unbinder {
  private AudioExtractActivity target;

  private View view7f0a0112;

  private View view7f0a006c;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public AudioExtractActivity_ViewBinding(AudioExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioExtractActivity_ViewBinding(final AudioExtractActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.previewBar = Utils.findRequiredViewAsType(source, R.id.previewBar, "field 'previewBar'", RecyclerView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    // A required lookup throws if the id is missing, naming the field or method in the message;
    // the button is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.doExtract, "method 'doExtract'");
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doExtract(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_extract_back, "method 'audio_extract_back'");
    view7f0a006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.audio_extract_back(v);
      }
    });
  }

  @Override
  public void unbind() {
    AudioExtractActivity target = this.target;
    // A second unbind finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.videoPlayer = null;
    target.previewBar = null;
    target.endTime = null;

    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a006c.setOnClickListener(null);
    view7f0a006c = null;
  }
}
