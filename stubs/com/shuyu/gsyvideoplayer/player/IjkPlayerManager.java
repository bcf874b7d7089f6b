/* Stand-in for GSYVideoPlayer: the ijk player kernel, of which only the log level is set. */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
