/* Stand-in for TickSeekBar (com.warkiz.tickseekbar), which no registry serves: where a seek stands. */
package com.warkiz.tickseekbar;

public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public boolean fromUser;
}
