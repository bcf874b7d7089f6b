/*
 * Wires AudioCompresserActivity's text view and player into its fields. It routes debounced clicks
 * on the doExtract and audio_extract_back views to doExtract and back, and both receive the
 * clicked view. unbind nulls the fields, detaches both listeners and throws if called a second
 * time.
 */
package com.lanrilia.voice2text2.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text2.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AudioCompresserActivity_ViewBinding implements Unbinder {
    private AudioCompresserActivity target;

    private View view7f0a0112;
    private View view7f0a006c;

    public AudioCompresserActivity_ViewBinding(AudioCompresserActivity target) {
        // The one-argument form looks views up in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AudioCompresserActivity_ViewBinding(final AudioCompresserActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field or method when its id is
        // absent from the activity_wx_audio layout.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.doExtract, "method 'doExtract'");
        view7f0a0112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doExtract(p0);
            }
        });
        // The description names the method back, which is what shows in the error if the
        // audio_extract_back id is missing.
        view = Utils.findRequiredView(source, R.id.audio_extract_back, "method 'back'");
        view7f0a006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AudioCompresserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.videoPlayer = null;

        // Clearing the listeners drops the anonymous listeners' references back to the activity.
        view7f0a0112.setOnClickListener(null);
        view7f0a0112 = null;
        view7f0a006c.setOnClickListener(null);
        view7f0a006c = null;
    }
}
