/*
 * Connects HistoryActivity to its layout. The constructor looks up the six annotated views and
 * writes them into the activity's fields, then attaches click listeners that call changeVideo,
 * changeAudio and historyBack. The clickable views are kept in fields so unbind can detach their
 * listeners and drop every reference to the activity and its views.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    private View view7f0a0415;

    private View view7f0a0068;

    private View view7f0a01c3;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set before this runs.
     */
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the
        // field or method when the id is missing from the layout. A layout change that drops an id
        // therefore fails here at bind time.
        target.history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'history'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.v_video = Utils.findRequiredView(source, R.id.v_video, "field 'v_video'");
        target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
        target.v_audio = Utils.findRequiredView(source, R.id.v_audio, "field 'v_audio'");
        view = Utils.findRequiredView(source, R.id.video, "method 'changeVideo'");
        view7f0a0415 = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a fast double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.audio, "method 'changeAudio'");
        view7f0a0068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView8, "method 'historyBack'");
        view7f0a01c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.historyBack();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // Clearing target first makes a second call fail here. After that, the listeners are
        // removed so the views no longer hold the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.history = null;
        target.empty = null;
        target.tv_video = null;
        target.v_video = null;
        target.tv_audio = null;
        target.v_audio = null;

        view7f0a0415.setOnClickListener(null);
        view7f0a0415 = null;
        view7f0a0068.setOnClickListener(null);
        view7f0a0068 = null;
        view7f0a01c3.setOnClickListener(null);
        view7f0a01c3 = null;
    }
}
