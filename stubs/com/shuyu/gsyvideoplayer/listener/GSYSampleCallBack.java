/* Stand-in for GSYVideoPlayer: a player listener that ignores every event. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
}
