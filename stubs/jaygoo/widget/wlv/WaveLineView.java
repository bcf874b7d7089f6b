/* Stand-in for WaveLineView (jaygoo.widget.wlv), which no registry serves: a plain view of the recording volume. */
package jaygoo.widget.wlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private boolean running;
    private int volume;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        running = true;
    }

    public void stopAnim() {
        running = false;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
