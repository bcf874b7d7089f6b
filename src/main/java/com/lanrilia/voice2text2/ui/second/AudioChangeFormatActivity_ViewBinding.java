/*
 * Connects AudioChangeFormatActivity's views and clicks. The constructor looks up the text view
 * and the player into the activity's fields, attaches debounced click listeners that call
 * doExtract and audio_extract_back, and keeps the two clicked views so that unbind can detach
 * them. unbind clears the fields and listeners and can succeed once; a second call throws.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AudioChangeFormatActivity_ViewBinding implements Unbinder {
    private AudioChangeFormatActivity target;

    private View view7f0a0112;
    private View view7f0a006c;

    public AudioChangeFormatActivity_ViewBinding(AudioChangeFormatActivity target) {
        // The one-argument form looks views up in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AudioChangeFormatActivity_ViewBinding(final AudioChangeFormatActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field or method when its id is
        // absent from the layout.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.doExtract, "method 'doExtract'");
        view7f0a0112 = view;
        // A DebouncingOnClickListener drops clicks that come right after one it has just handled,
        // so a quick double tap starts a single doExtract.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doExtract();
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_extract_back, "method 'audio_extract_back'");
        view7f0a006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audio_extract_back(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AudioChangeFormatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.videoPlayer = null;

        // Detaching the listeners drops the anonymous listeners' references back to target along
        // with the view references.
        view7f0a0112.setOnClickListener(null);
        view7f0a0112 = null;
        view7f0a006c.setOnClickListener(null);
        view7f0a006c = null;
    }
}
