/*
 * Stand-in for the mobile-ffmpeg wrapper: runs one ffmpeg command. Running it (Debian's ffmpeg) is
 * the subject of a later change; until then nothing runs and no callback is made.
 */
package com.mobile.ffmpeg.util;

public class FFmpegAsyncUtils {
    private FFmpegExecuteCallback callback;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    public void execute(String[] commands) {
    }
}
