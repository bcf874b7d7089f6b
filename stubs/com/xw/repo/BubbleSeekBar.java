/* Stand-in for BubbleSeekBar (com.xw.repo), which no registry serves: a seek bar that reports its progress. */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every change reports onProgressChanged, and one not made by the user getProgressOnFinally;
     * a drag ends with getProgressOnActionUp, then getProgressOnFinally.
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressFloat is always the int progress here, never a fraction.
                listener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
                if (!fromUser) {
                    listener.getProgressOnFinally(BubbleSeekBar.this, progress, progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress(), true);
            }
        });
    }

    /**
     * Rounds to a whole step, so 2.6 gives 3; the library's bar can keep a float progress.
     */
    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Only max is kept, rounded to an int when built, and the minimum stays SeekBar's 0; the
     * library's builder has many more settings, such as min and the section count.
     */
    public static class BubbleConfigBuilder {
        private final BubbleSeekBar seekBar;
        private float max;

        BubbleConfigBuilder(BubbleSeekBar seekBar) {
            this.seekBar = seekBar;
            this.max = seekBar.getMax();
        }

        public BubbleConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public void build() {
            seekBar.setMax(Math.round(max));
        }
    }
}
