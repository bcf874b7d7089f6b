/*
 * Wires the text-to-speech activity to its layout. It finds each view by id, stores it in the
 * activity's field and attaches click handlers that call the activity's methods. It keeps its own
 * references to every clickable view so unbind can later remove the listeners and clear the
 * activity's fields. It must be constructed after the activity's content view is set, or the
 * required lookups fail.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lanrilia.voice2text2.R;
import com.xw.repo.BubbleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class Text2VoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  private Text2VoiceActivity target;

  private View startView;
  private View finishView;
  private View default1View;
  private View default2View;
  private View default3View;
  private View clearView;
  private View backView;
  private View chooseVoicerView;
  private View changeVoicerView;

  /**
   * Searches the window's decor view, which is the whole activity hierarchy.
   */
  public Text2VoiceActivity_ViewBinding(Text2VoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Text2VoiceActivity_ViewBinding(final Text2VoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted
    // description names the field in that error.
    target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'speedSeekBar'", BubbleSeekBar.class);
    target.toneSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar2, "field 'toneSeekBar'", BubbleSeekBar.class);
    target.intonationSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar3, "field 'intonationSeekBar'", BubbleSeekBar.class);
    target.tv_bar1 = Utils.findRequiredViewAsType(source, R.id.tv_bar1, "field 'tv_bar1'", TextView.class);
    target.tv_bar2 = Utils.findRequiredViewAsType(source, R.id.tv_bar2, "field 'tv_bar2'", TextView.class);
    target.tv_bar3 = Utils.findRequiredViewAsType(source, R.id.tv_bar3, "field 'tv_bar3'", TextView.class);
    target.shapeEditText = Utils.findRequiredViewAsType(source, R.id.shapeEditText, "field 'shapeEditText'", ShapeEditText.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", ShapeTextView.class);
    target.civ_voicer = Utils.findRequiredViewAsType(source, R.id.civ_voicer, "field 'civ_voicer'", CircleImageView.class);
    target.tv_voicer = Utils.findRequiredViewAsType(source, R.id.tv_voicer, "field 'tv_voicer'", TextView.class);
    // The start view is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startSynthesize'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ShapeTextView.class);
    startView = view;
    // The debouncing listener drops a second click that arrives before its reset runs on the main
    // thread, so a fast double tap cannot start two syntheses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSynthesize();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishSynthesize'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSynthesize();
      }
    });
    view = Utils.findRequiredView(source, R.id.default1, "method 'doDefault1'");
    default1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault1();
      }
    });
    view = Utils.findRequiredView(source, R.id.default2, "method 'doDefault2'");
    default2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault2();
      }
    });
    view = Utils.findRequiredView(source, R.id.default3, "method 'doDefault3'");
    default3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault3();
      }
    });
    view = Utils.findRequiredView(source, R.id.shapeTextView, "method 'clearText'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView5, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Two separate views both call chooseVoicer; each is stored on its own so unbind can clear
    // both listeners.
    view = Utils.findRequiredView(source, R.id.imageView4, "method 'chooseVoicer'");
    chooseVoicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVoicer();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_voicer, "method 'chooseVoicer'");
    changeVoicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVoicer();
      }
    });
  }

  /**
   * Clearing the target first makes a second call throw instead of failing halfway through.
   */
  @Override
  public void unbind() {
    Text2VoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views once it is unbound.
    target.speedSeekBar = null;
    target.toneSeekBar = null;
    target.intonationSeekBar = null;
    target.tv_bar1 = null;
    target.tv_bar2 = null;
    target.tv_bar3 = null;
    target.shapeEditText = null;
    target.text_count = null;
    target.civ_voicer = null;
    target.tv_voicer = null;
    target.start = null;

    // Removing the listeners stops each view from keeping the activity reachable through the
    // anonymous listener classes.
    startView.setOnClickListener(null);
    startView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    default1View.setOnClickListener(null);
    default1View = null;
    default2View.setOnClickListener(null);
    default2View = null;
    default3View.setOnClickListener(null);
    default3View = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseVoicerView.setOnClickListener(null);
    chooseVoicerView = null;
    changeVoicerView.setOnClickListener(null);
    changeVoicerView = null;
  }
}
