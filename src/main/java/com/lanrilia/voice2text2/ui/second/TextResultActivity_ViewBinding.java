/*
 * Connects TextResultActivity to its layout by looking up the result field, the title and the
 * heading by id and storing them in the activity. It also sends clicks on copy, share, imageView8
 * and edit to copyResult, shareResult, back and edit. Any required view that is missing or of the
 * wrong type makes the lookup throw with the field or method name. unbind nulls the fields,
 * detaches every listener and may run only once.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;

public class TextResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null once the bindings are cleared.
   */
  private TextResultActivity target;

  /**
   * The four View fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0a00eb;

  private View view7f0a032a;

  private View view7f0a01c3;

  private View view7f0a0126;

  public TextResultActivity_ViewBinding(TextResultActivity target) {
    // Binds against the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TextResultActivity_ViewBinding(final TextResultActivity target, View source) {
    this.target = target;

    View view;
    target.text_result = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'text_result'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The copy view is only a click target, so it is stored here and not in a field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.copy, "method 'copyResult'");
    view7f0a00eb = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, for example a double tap on copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'shareResult'");
    view7f0a032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView8, "method 'back'");
    view7f0a01c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    view7f0a0126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    TextResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_result = null;
    target.title = null;
    target.tv_title = null;

    // Clearing each listener before dropping the view keeps the views from holding on to the
    // activity.
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a032a.setOnClickListener(null);
    view7f0a032a = null;
    view7f0a01c3.setOnClickListener(null);
    view7f0a01c3 = null;
    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;
  }
}
