/*
 * Connects the activity's views and click handlers. It looks up the wave view, the start and pause
 * buttons and the chronometer by id and stores them in the activity's fields. It then attaches
 * debounced click listeners that call doRec, saveButton, doBack and toHistory. The clicked views
 * are kept in fields so unbind can remove their listeners and drop every reference; a second
 * unbind throws.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeView;
import com.lanrilia.voice2text2.R;

import de.hdodenhof.circleimageview.CircleImageView;

import jaygoo.widget.wlv.WaveLineView;

public class RecActivity_ViewBinding implements Unbinder {
  private RecActivity target;

  private View view7f0a00a9;

  private View view7f0a0325;

  private View view7f0a01c0;

  private View view7f0a0326;

  public RecActivity_ViewBinding(RecActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecActivity_ViewBinding(final RecActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout and the fields must agree.
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveLineView'", WaveLineView.class);
    target.start_rec = Utils.findRequiredViewAsType(source, R.id.start_rec, "field 'start_rec'", CircleImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ShapeView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'doRec'");
    view7f0a00a9 = view;
    // The debouncing listener ignores a click that arrives right after one it is still handling,
    // so a fast double tap calls doRec once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRec();
      }
    });
    view = Utils.findRequiredView(source, R.id.shapeImageView4, "method 'saveButton'");
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView5, "method 'doBack'");
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.shapeImageView5, "method 'toHistory'");
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
  }

  @Override
  public void unbind() {
    RecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything is cleared, so a second unbind fails at the check above.
    this.target = null;

    target.waveLineView = null;
    target.start_rec = null;
    target.pause = null;
    target.chronometer = null;

    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
  }
}
