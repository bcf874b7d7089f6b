/* Stand-in for the ijkplayer kernel: its log levels. */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
}
