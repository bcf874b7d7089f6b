/* Stand-in for the mobile-ffmpeg wrapper (com.mobile.ffmpeg.util), which no registry serves: what one run reports. */
package com.mobile.ffmpeg.util;

public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    void onFFmpegProgress(Integer progress);

    void onFFmpegSucceed(String executeOutput);

    void onFFmpegFailed(String errorDetail);

    void onFFmpegCancel();
}
