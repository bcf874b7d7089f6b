/*
 * Connects Text2VoiceResultActivity to its layout by looking up each view by id and storing it in
 * the activity's fields. It also sends clicks on play, finish and share to doPlay, doFinish and
 * share. A missing view, or one of the wrong type, makes the lookup throw, naming the field or
 * method it was for. unbind reverses all of this and may run only once.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.xw.repo.BubbleSeekBar;

public class Text2VoiceResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null once the bindings are cleared.
   */
  private Text2VoiceResultActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View view7f0a02af;

  private View view7f0a0171;

  private View view7f0a032a;

  public Text2VoiceResultActivity_ViewBinding(Text2VoiceResultActivity target) {
    // Binds against the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Text2VoiceResultActivity_ViewBinding(final Text2VoiceResultActivity target, View source) {
    this.target = target;

    View view;
    target.iv_voicer = Utils.findRequiredViewAsType(source, R.id.iv_voicer, "field 'iv_voicer'", ImageView.class);
    target.tv_voicer = Utils.findRequiredViewAsType(source, R.id.tv_voicer, "field 'tv_voicer'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'seekBar'", BubbleSeekBar.class);
    // play is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'doPlay'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    view7f0a02af = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not start and then pause playback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPlay();
      }
    });
    target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'doFinish'");
    view7f0a0171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view7f0a032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    Text2VoiceResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_voicer = null;
    target.tv_voicer = null;
    target.text = null;
    target.seekBar = null;
    target.play = null;
    target.tv_now = null;
    target.tv_length = null;

    // Removing the listeners stops the views from holding on to the activity through the click
    // callbacks.
    view7f0a02af.setOnClickListener(null);
    view7f0a02af = null;
    view7f0a0171.setOnClickListener(null);
    view7f0a0171 = null;
    view7f0a032a.setOnClickListener(null);
    view7f0a032a = null;
  }
}
