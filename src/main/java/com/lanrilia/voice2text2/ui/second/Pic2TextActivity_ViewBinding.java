/*
 * Connects Pic2TextActivity to its layout. The crop view is looked up into mCropView, and the
 * full, left, right, scan and back buttons each get a debounced click listener. Each listener
 * passes the tapped view to funs, which picks the action by id. Each button is kept in a field so
 * unbind can remove its listener.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.utils.crop.CropView;

public class Pic2TextActivity_ViewBinding implements Unbinder {
    private Pic2TextActivity target;

    private View view7f0a0187;

    private View view7f0a01f2;

    private View view7f0a02e7;

    private View view7f0a02ff;

    private View view7f0a0071;

    /**
     * Looks views up from the window's decor view, so the content view must already be set.
     */
    public Pic2TextActivity_ViewBinding(Pic2TextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Pic2TextActivity_ViewBinding(final Pic2TextActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an IllegalStateException if crop_img is missing or is not a CropView.
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_img, "field 'mCropView'", CropView.class);
        view = Utils.findRequiredView(source, R.id.full, "method 'funs'");
        view7f0a0187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, since funs switches on its id.
                target.funs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left, "method 'funs'");
        view7f0a01f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "method 'funs'");
        view7f0a02e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "method 'funs'");
        view7f0a02ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funs(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'funs'");
        view7f0a0071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.funs(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws. Otherwise the crop view reference is dropped and all five
        // listeners are removed, so the buttons no longer reach the activity.
        Pic2TextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCropView = null;

        view7f0a0187.setOnClickListener(null);
        view7f0a0187 = null;
        view7f0a01f2.setOnClickListener(null);
        view7f0a01f2 = null;
        view7f0a02e7.setOnClickListener(null);
        view7f0a02e7 = null;
        view7f0a02ff.setOnClickListener(null);
        view7f0a02ff = null;
        view7f0a0071.setOnClickListener(null);
        view7f0a0071 = null;
    }
}
