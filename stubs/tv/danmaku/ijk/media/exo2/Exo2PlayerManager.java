/* Stand-in for GSYVideoPlayer's ExoPlayer kernel, named as the kernel to use. */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
